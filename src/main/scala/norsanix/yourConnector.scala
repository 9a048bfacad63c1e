/*
 * Starts a local Spark session and reads through the source registered as rotinfo. It uses a
 * single non-nullable string column schema and prints the resulting rows.
 */
package norsanix

import org.apache.spark.sql.SparkSession
import org.apache.spark.sql.types.{StringType, StructField, StructType}

//  Test application
object yourConnector extends App {
  val spark = SparkSession
    .builder()
    .appName("torotoro")
    .master("local[*]")
    .getOrCreate()

  spark.sparkContext.setLogLevel("INFO")

  val schema = StructType(List(StructField("star", StringType, false)))

  /**
   * The schema must be given here because the provider only builds relations from a supplied
   * schema.
   */
  val rotframe = spark.read.format("rotinfo").schema(schema).load()
  rotframe.show()

}
