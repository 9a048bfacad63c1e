package zalvibex

import org.apache.spark.sql.types.{DataTypes, StringType, StructField, StructType}
import org.apache.spark.unsafe.types.UTF8String
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

import java.sql.{DriverManager, Types}
import scala.collection.JavaConverters._

class connectorTest {

  private val url = "jdbc:mysql://localhost:3306/employees?user=root&password=PASSWORD_PLACEHOLDER"

  @Test def mysqlConnectorCountsSalariesAbove20000(): Unit = {
    mysqlConnector.main(Array.empty)
    // three of the ten salary10 rows in stubs/employees.sql are at or below 20000
    assertEquals(7L, mysqlConnector.df.count())
  }

  @Test def batchPlansBucketsOfPartitionColumnValues(): Unit = {
    def plan(dbTable: String) = new rotinfoBatch(new StructType(), Map(
      "url" -> url, "driver" -> "com.mysql.jdbc.Driver", "dbTable" -> dbTable,
      "PartitionColumn" -> "emp_no", "numPartitions" -> "3").asJava)
      .planInputPartitions().map(_.asInstanceOf[rotinfoPartition].getValues)

    // ten values into three buckets: three of three and the remainder last
    val partitions = plan("salary10")
    assertEquals(Seq(3, 3, 3, 1), partitions.map(_.size).toSeq)
    assertEquals((10001 to 10010).toList, partitions.flatten.toList.sorted)
    assertEquals(0, plan("(SELECT emp_no FROM salary10 WHERE 1=0) e").length)
  }

  @Test def schemaTypesKeepNumericPrecisionAndTurnOthersToStrings(): Unit = {
    assertEquals(DataTypes.createDecimalType(10, 2), schemaUtil.getDataType(Types.NUMERIC, 10, 2))
    assertEquals(DataTypes.IntegerType, schemaUtil.getDataType(Types.INTEGER, 10, 0))
    assertEquals(DataTypes.StringType, schemaUtil.getDataType(Types.DATE, 10, 0))
    assertEquals(DataTypes.StringType, schemaUtil.getDataType(Types.DECIMAL, 10, 2))
    assertEquals(DataTypes.StringType, schemaUtil.getDataType(Types.BIGINT, 19, 0))
  }

  @Test def valueConvertersOfBothPackages(): Unit = {
    val schema = StructType(Seq(StructField("a", StringType), StructField("b", DataTypes.IntegerType),
      StructField("c", StringType)))
    assertEquals(2, valueConverter.ValueConverters.getConverters(schema).size())
    assertEquals(2, sellaRix.valueConverter.ValueConverters.getConverters(schema).size())

    val connection = DriverManager.getConnection(url)
    try {
      val resultSet = connection.createStatement()
        .executeQuery("SELECT emp_no, salary, from_date FROM salary10 WHERE emp_no = 10001")
      resultSet.next()
      assertEquals(UTF8String.fromString("1987-06-26"), valueConverter.ValueConverters.UTF8StringConverter(resultSet, 3))
      assertEquals(60117, valueConverter.ValueConverters.IntConverter(resultSet, 2))
      assertEquals(60117d, valueConverter.ValueConverters.DoubleConverter(resultSet, 2))
      assertEquals(UTF8String.fromString("1987-06-26"), sellaRix.valueConverter.ValueConverters.UTF8StringConverter(resultSet, 3))
      assertEquals(60117, sellaRix.valueConverter.ValueConverters.IntConverter(resultSet, 2))
      assertEquals(60117d, sellaRix.valueConverter.ValueConverters.DoubleConverter(resultSet, 2))
    } finally connection.close()
  }
}
