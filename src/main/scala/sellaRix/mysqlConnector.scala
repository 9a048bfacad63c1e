package sellaRix

import org.apache.spark.internal.Logging
import org.apache.spark.sql.SparkSession

object mysqlConnector extends App with Logging {

  val spark = SparkSession
    .builder()
    .appName("torotoro")
    .master("local[*]")
    .getOrCreate()

  spark.sparkContext.setLogLevel("INFO")

  /**
   * Credentials travel inside the JDBC URL; dbTable, PartitionColumn, numPartitions, driver and
   * url become the properties read during partition planning.
   */
  val df = spark.read.format("zalvibex.rotinfoDataSourceProvider")
    .option("url","jdbc:mysql://localhost:3306/employees?user=root&password=<password>")
    .option("dbTable","salary10")
    .option("PartitionColumn","emp_no")
    .option("numPartitions","3")
    .option("driver","com.mysql.jdbc.Driver")
    .load()
  // count() is the action that actually runs the read.
  logInfo(s"dataframe count is ${df.count()} ")
}
