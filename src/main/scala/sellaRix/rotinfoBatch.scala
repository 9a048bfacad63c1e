/*
 * Plans Spark read partitions for a JDBC table. It loads every value of the partition column into
 * memory and cuts that list into contiguous slices, one rotinfoPartition each. The query runs on a
 * connection that is opened and closed during planning. createReaderFactory passes the same schema
 * and properties on to the reader factory.
 */
package sellaRix

import java.sql.DriverManager
import java.util

import org.apache.spark.internal.Logging
import org.apache.spark.sql.connector.read.{Batch, InputPartition, PartitionReaderFactory}
import org.apache.spark.sql.types.StructType
import zalvibex.{jdbcUtil, rotinfoPartition}

import scala.collection.mutable.ListBuffer

class rotinfoBatch (schema: StructType, properties: util.Map[String, String]) extends Batch with Logging {
  override def planInputPartitions(): Array[InputPartition] = {

    logInfo(s"@@@ PlanInputPartitions - Partitions are planned here")
    val partitions = new ListBuffer[InputPartition]()

    val partition_col_name = properties.get("PartitionColumn")
    val driver = properties.get("driver")
    val table_name = jdbcUtil.source(properties)
    // This throws if numPartitions is missing or not numeric, and zero makes the bucketSize
    // division fail.
    val numPartitions: Int = properties.get("numPartitions").toInt
    val url = properties.get("url")
    val columnValuesB = ListBuffer[Int]()

    Class.forName(driver)
    val connection = DriverManager.getConnection(url)

    try {
      val statement = connection.createStatement()
      logInfo(s"@@@ sql stmt SELECT ${partition_col_name} FROM ${table_name}")
      val resultSet = statement.executeQuery(s"SELECT ${partition_col_name} FROM (${table_name} )")

      while ( resultSet.next() ) {
        // Values are read as text and then parsed, so a null or non-integer value throws and
        // aborts planning.
        val r = resultSet.getString(partition_col_name).toInt
        columnValuesB += r
      }
    } finally connection.close

    val columnValues = columnValuesB.toList
    // at least one value per bucket, so the slicing below always advances
    val bucketSize: Int = scala.math.max(1, columnValues.size / numPartitions)

    var endIndex = bucketSize
    var index = 0
    val hostAddr = null

    // With 10 values and numPartitions 3, bucketSize is 3 and the slices are 0-3, 3-6, 6-9 and
    // 9-10, giving four partitions. An empty table gives none.
    while (index < columnValues.size && endIndex <= columnValues.size) {

      val values = columnValues.slice(index, endIndex)
      partitions += new rotinfoPartition(values, hostAddr)

      index = endIndex
      endIndex = scala.math.min(endIndex + bucketSize, columnValues.size)

    }
    partitions.toArray
  }

  override def createReaderFactory(): PartitionReaderFactory = {
    new rotinfoPartitionReaderFactory(schema, properties)
  }
}
