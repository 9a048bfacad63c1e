package zalvibex

import org.apache.spark.internal.Logging
import org.apache.spark.sql.connector.read.{Batch, Scan}
import org.apache.spark.sql.types.StructType

import java.util

class rotinfoScan(schema: StructType, properties: util.Map[String, String]) extends Scan with Logging
{
  //This is a mandatory method where we pass the schema of our data.
  override def readSchema(): StructType = schema

  //This method creates an instance of our Batch implementation class - rotinfoBatch
  override def toBatch(): Batch = {
    logInfo("rotinfoScan toBatch called ")
    // The batch gets the same schema that readSchema reports.
    new rotinfoBatch(schema, properties)
  }

  //This is optional method to provide a description
  override def description(): String = {
    println(properties.get("dbTable description"))
    // Gives null when the properties hold no dbTable key, as java.util.Map.get does for a missing
    // key.
    properties.get("dbTable")
  }
}
