/*
 * Starts a local Spark session on all cores, reads through the provider by its fully qualified
 * class name and prints the first rows.
 */
package dalbetia

import org.apache.spark.sql.SparkSession
import org.apache.spark.sql.types.{StringType, StructField, StructType}

object yourConnector extends App {

  val spark = SparkSession.builder()
    .appName("torotoro")
    .master("local[*]")
    .getOrCreate()

  spark.sparkContext.setLogLevel("INFO")

  val schema = StructType(List(StructField("star",StringType,false)))

  val rotframe = spark.read.format("dalbetia.rotinfoDataSourceProvider")
    .load()

  rotframe.show()

}
