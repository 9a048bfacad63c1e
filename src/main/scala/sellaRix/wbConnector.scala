/*
 * Starts a local Spark session for a standalone app, reads a salary-per-department aggregate query
 * through wbDataSourceProvider with JDBC options, and logs the resulting row count.
 */
package sellaRix

import org.apache.spark.internal.Logging
import org.apache.spark.sql.SparkSession

object wbConnector extends  App with Logging {

  val spark: SparkSession = SparkSession.builder()
    .appName("torotoro")
    .master("local[*]")
    .getOrCreate()

  spark.sparkContext.setLogLevel("INFO")

  val query = "select d.dept_name , Sum(s.salary) as dept_salary from salary10 s " +
    " left join employees  e on e.emp_no  = s.emp_no " +
    "left join dept_emp  de on de.emp_no = e.emp_no " +
    "left join departments d on d.dept_no = de.dept_no group by d.dept_name"

  /**
   * wbDataSourceProvider drops PartitionColumn before building JDBCOptions, so it never reaches
   * Spark's JDBC partitioning.
   */
  val df = spark.read
    .format("sellaRix.wbDataSourceProvider")
    .option("url", "jdbc:wb://db-head.example:6500")
    .option("query", query)
    .option("PartitionColumn", "dept_salary")
    .option("numPartitions", "2")
    .option("driver","com.iriworldwide.wb.jdbc.WBJdbcDriver")
    .load()

  // count() is the only action, so the source is actually read only here.
  logInfo("dataframe count is " + df.count() + " ")
}
