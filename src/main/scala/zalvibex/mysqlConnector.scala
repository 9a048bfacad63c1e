package zalvibex

import org.apache.spark.internal.Logging
import org.apache.spark.sql.SparkSession

object mysqlConnector extends App with Logging {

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
      .option("query","Select * from salary10 where salary > 20000")
      .option("driver","com.mysql.jdbc.Driver")
      .load

  logInfo(s"dataframe count is ${df.count()} ")

}
