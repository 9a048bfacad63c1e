/*
 * Checks zalvibex's building blocks against the employees data. It covers partition planning in
 * buckets of PartitionColumn values, and the mapping of JDBC type codes to Spark types. It also
 * covers the per-field value converters of both zalvibex and sellaRix, and how the two partition
 * readers report errors and return values. Tests using url reach MySQL on localhost; tests using
 * the wb map go through the jdbc:wb: driver.
 */
package zalvibex

import org.apache.spark.sql.types.{DataTypes, Decimal, StringType, StructField, StructType}
import org.apache.spark.unsafe.types.UTF8String
import org.junit.jupiter.api.Assertions.{assertEquals, assertThrows}
import org.junit.jupiter.api.Test

import java.sql.{DriverManager, SQLException, Timestamp, Types}
import java.time.LocalDate
import java.util.Arrays.asList
import scala.collection.JavaConverters._

class connectorTest {

  private val url = "jdbc:mysql://localhost:3306/employees?user=root&password=PASSWORD_PLACEHOLDER"

  @Test def mysqlConnectorCountsSalariesAbove20000(): Unit = {
    mysqlConnector.main(Array.empty)
    // three of the ten salary10 rows in stubs/employees.sql are at or below 20000
    assertEquals(7L, mysqlConnector.df.count())
  }

  @Test def batchPlansBucketsOfPartitionColumnValues(): Unit = {
    // plan reduces each planned partition to its list of PartitionColumn values, so bucket sizes
    // and coverage can be compared.
    def plan(dbTable: String) = new rotinfoBatch(new StructType(), Map(
      "url" -> url, "driver" -> "com.mysql.jdbc.Driver", "dbTable" -> dbTable,
      "PartitionColumn" -> "emp_no", "numPartitions" -> "3").asJava)
      .planInputPartitions().map(_.asInstanceOf[rotinfoPartition].getValues)

    // ten values into three buckets: three of three and the remainder last
    val partitions = plan("salary10")
    // The final bucket of one shows the remainder becomes an extra partition, which makes the
    // count exceed numPartitions.
    assertEquals(Seq(3, 3, 3, 1), partitions.map(_.size).toSeq)
    // Flattened and sorted, the buckets must cover 10001 to 10010 exactly once.
    assertEquals((10001 to 10010).toList, partitions.flatten.toList.sorted)
    // A source with no rows plans zero partitions rather than one empty partition.
    assertEquals(0, plan("(SELECT emp_no FROM salary10 WHERE 1=0) e").length)
  }

  @Test def schemaTypesKeepNumericPrecisionAndTurnOthersToStrings(): Unit = {
    // getDataType takes the JDBC type code, precision and scale; NUMERIC keeps both as a
    // DecimalType.
    assertEquals(DataTypes.createDecimalType(10, 2), schemaUtil.getDataType(Types.NUMERIC, 10, 2))
    assertEquals(DataTypes.IntegerType, schemaUtil.getDataType(Types.INTEGER, 10, 0))
    assertEquals(DataTypes.StringType, schemaUtil.getDataType(Types.DATE, 10, 0))
    // Unlike NUMERIC, DECIMAL falls through to StringType, as do DATE and BIGINT.
    assertEquals(DataTypes.StringType, schemaUtil.getDataType(Types.DECIMAL, 10, 2))
    assertEquals(DataTypes.StringType, schemaUtil.getDataType(Types.BIGINT, 19, 0))
  }

  @Test def valueConvertersOfBothPackages(): Unit = {
    // one converter for each field, at the field's position
    val schema = StructType(Seq(StructField("a", StringType), StructField("b", DataTypes.IntegerType),
      StructField("c", DataTypes.DoubleType)))
    import valueConverter.ValueConverters._
    assertEquals(asList(UTF8StringConverter, IntConverter, DoubleConverter), getConverters(schema))
    // sellaRix has its own converter objects, which must be chosen per field in the same way.
    val sellaRixConverters = sellaRix.valueConverter.ValueConverters
    assertEquals(asList(sellaRixConverters.UTF8StringConverter, sellaRixConverters.IntConverter,
      sellaRixConverters.DoubleConverter), sellaRixConverters.getConverters(schema))

    // The converters are tested on a live ResultSet; finally closes the connection even when an
    // assertion fails.
    val connection = DriverManager.getConnection(url)
    try {
      val resultSet = connection.createStatement()
        .executeQuery("SELECT emp_no, salary, from_date FROM salary10 WHERE emp_no = 10001")
      // next() moves the cursor onto the single emp_no 10001 row; the converters read columns by
      // 1-based index.
      resultSet.next()
      // The date column from_date comes back as its text.
      assertEquals(UTF8String.fromString("1987-06-26"), UTF8StringConverter(resultSet, 3))
      assertEquals(60117, IntConverter(resultSet, 2))
      // DoubleConverter reads the integer salary column as 60117.0.
      assertEquals(60117d, DoubleConverter(resultSet, 2))
      assertEquals(UTF8String.fromString("1987-06-26"), sellaRixConverters.UTF8StringConverter(resultSet, 3))
      assertEquals(60117, sellaRixConverters.IntConverter(resultSet, 2))
      assertEquals(60117d, sellaRixConverters.DoubleConverter(resultSet, 2))
    } finally connection.close()
  }

  /**
   * Connection settings for the jdbc:wb: driver; each test adds its own dbTable or query.
   */
  private val wb = Map("url" -> "jdbc:wb://localhost", "driver" -> "com.iriworldwide.wb.jdbc.WBJdbcDriver",
    "PartitionColumn" -> "emp_no")
  /**
   * A partition holding only the value 10001, built with null as its second argument.
   */
  private val firstEmployee = new rotinfoPartition(List(10001), null)

  @Test def partitionReadersFailWithTheQueryError(): Unit = {
    val properties = (wb + ("dbTable" -> "no_such_table")).asJava
    // Both readers must let the SQLException from querying a missing table propagate out of
    // construction or next(), rather than return false.
    assertThrows(classOf[SQLException], () => new rotinfoPartitionReader(firstEmployee, new StructType(), properties).next())
    assertThrows(classOf[SQLException], () => new sellaRix.wbPartitionReader(firstEmployee, new StructType(), properties).next())
  }

  @Test def partitionReadersGiveSparkInternalValues(): Unit = {
    // The partition narrows this query to emp_no 10001; the casts add a timestamp column and a
    // NUMERIC(10,2) amount.
    val properties = (wb + ("query" -> ("select emp_no, from_date, cast(from_date as timestamp) as from_time, " +
      "cast(salary as numeric(10,2)) as amount from salary10"))).asJava
    // This is the expected amount for emp_no 10001 in Spark's Decimal form, at precision 10 and
    // scale 2.
    val amount = Decimal(new java.math.BigDecimal("60117.00"))

    // The schema is read from the query's metadata, so amount, being NUMERIC(10,2), is typed
    // DecimalType(10,2).
    val reader = new rotinfoPartitionReader(firstEmployee, schemaUtil.getSchema(properties), properties)
    reader.next()
    assertEquals(amount, reader.get.getDecimal(3, 10, 2))

    // An explicit schema asks wbReader for Spark's internal date and timestamp forms instead of
    // strings.
    val schema = StructType(Seq(StructField("emp_no", DataTypes.IntegerType), StructField("from_date", DataTypes.DateType),
      StructField("from_time", DataTypes.TimestampType), StructField("amount", DataTypes.createDecimalType(10, 2))))
    val wbReader = new sellaRix.wbPartitionReader(firstEmployee, schema, properties)
    wbReader.next()
    val row = wbReader.get()
    // DateType is held as an Int count of days since 1970-01-01.
    assertEquals(LocalDate.parse("1987-06-26").toEpochDay.toInt, row.getInt(1))
    // TimestampType is held as microseconds since the epoch, hence milliseconds times 1000;
    // Timestamp.valueOf reads the text in the JVM's time zone.
    assertEquals(Timestamp.valueOf("1987-06-26 00:00:00").getTime * 1000, row.getLong(2))
    assertEquals(amount, row.getDecimal(3, 10, 2))
  }
}
