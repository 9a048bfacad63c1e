/*
 * Exercises the sellaRix source end to end. It checks the example programs' row counts, and a
 * query-based read whose schema comes from JDBC metadata and whose partitions return each salary10
 * row once. It also checks partition planning from dbTable alone.
 */
package sellaRix

import org.apache.spark.sql.SparkSession
import org.apache.spark.sql.types.{IntegerType, StructField, StructType}
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

import scala.collection.JavaConverters._

class connectorTest {

  @Test def mysqlConnectorCountsSalary10ThroughZalvibexSource(): Unit = {
    mysqlConnector.main(Array.empty)
    assertEquals(10L, mysqlConnector.df.count())
  }

  @Test def wbConnectorCountsOneRowPerDepartment(): Unit = {
    wbConnector.main(Array.empty)
    // stubs/employees.sql has three departments, each with employees in salary10
    assertEquals(3L, wbConnector.df.count())
  }

  @Test def querySourceReadsSchemaFromMetadataAndEachRowOnce(): Unit = {
    val df = SparkSession.builder().master("local[*]").getOrCreate().read
      .format("sellaRix.rotinfoDataSourceProvider")
      .option("url", "jdbc:wb://localhost")
      .option("query", "select emp_no, salary from salary10")
      .option("driver", "com.iriworldwide.wb.jdbc.WBJdbcDriver")
      .option("PartitionColumn", "emp_no")
      .option("numPartitions", "3")
      .load()
    // Both selected columns are integer columns in the source, so metadata types them as
    // IntegerType.
    assertEquals(StructType(Seq(StructField("emp_no", IntegerType), StructField("salary", IntegerType))), df.schema)
    // Sorting makes the check independent of how the emp_no values were bucketed into partitions.
    val rows = df.collect().map(row => (row.getInt(0), row.getInt(1))).toSeq.sorted
    assertEquals(Seq(10001 -> 60117, 10002 -> 65828, 10003 -> 18000, 10004 -> 40054, 10005 -> 78228,
      10006 -> 19000, 10007 -> 56724, 10008 -> 46671, 10009 -> 17500, 10010 -> 72488), rows)
  }

  @Test def batchPlansFromDbTableWhenNoQueryIsGiven(): Unit = {
    val batch = new rotinfoBatch(new StructType(), Map("url" -> "jdbc:wb://localhost", "dbTable" -> "salary10",
      "driver" -> "com.iriworldwide.wb.jdbc.WBJdbcDriver", "PartitionColumn" -> "emp_no", "numPartitions" -> "3").asJava)
    // The ten emp_no values, taken three to a bucket, give buckets of 3, 3, 3 and 1, so four
    // partitions are planned although numPartitions is 3.
    assertEquals(4, batch.planInputPartitions().length)
  }
}
