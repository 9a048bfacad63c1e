package dalbetia

import org.apache.spark.sql.SparkSession

object mysqlConnector extends App {

  /**
    * @note How to use
    *       1. download mysql connector jar file ex. mysql-connector-java.jar
    *       2. specify path at --jars option when executing spark-shell
    *       3. add driver and jdbc in spark.read ex. .option("driver","com.mysql.jdbc.Driver")
    */

  val spark = SparkSession.builder()
    .appName("torotoro")
    .master("local[*]")
    .getOrCreate()

  spark.sparkContext.setLogLevel("INFO")

  val df =
  spark.read
    .format("jdbc")
    .option("url","jdbc:mysql://localhost:3306/employees?user=root&password=PASSWORD_PLACEHOLDER")
    .option("dbtable","salaries")
    .option("driver","com.mysql.jdbc.Driver")
    .load

  df.show
}
