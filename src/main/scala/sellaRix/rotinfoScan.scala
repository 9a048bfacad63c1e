/*
 * Spark uses this scan to report the schema it was given and, at execution, builds a rotinfoBatch
 * carrying that schema and the same properties.
 */
package sellaRix

import org.apache.spark.internal.Logging
import org.apache.spark.sql.connector.read.{Batch, Scan}
import org.apache.spark.sql.types.StructType

import java.util

class rotinfoScan(schema: StructType, properties: util.Map[String, String]) extends Scan with Logging {

  override def readSchema(): StructType = schema
  override def toBatch(): Batch = {
    logInfo("rotinfoScan toBatch called ")
    new rotinfoBatch(schema, properties)
  }

  override def description() : String  = {

    // Writes the value under the literal key "dbTable description" to stdout, outside the logger.
    println( properties.get("dbTable description") )

    // The dbTable property is the description, and it is null when the property is absent.
    properties.get("dbTable")
  }
}
