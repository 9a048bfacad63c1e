/*
 * Plans a batch read by querying one column of a JDBC table while planning. The integer values
 * come back in result order and are split into consecutive slices, one rotinfoPartition per slice.
 * createReaderFactory hands the same schema and properties to rotinfoPartitionReaderFactory.
 */
package zalvibex

import java.sql.DriverManager

import org.apache.spark.internal.Logging
import org.apache.spark.sql.connector.read.{Batch, InputPartition, PartitionReaderFactory}
import org.apache.spark.sql.types.StructType

import scala.collection.mutable.ListBuffer

class rotinfoBatch(schema: StructType,properties: java.util.Map[String,String]) extends Batch with Logging {

  override def planInputPartitions(): Array[InputPartition] = {
    logInfo(s"@@@ PlanInputPartitions - Partitions are planned here")

    val partitions = new ListBuffer[rotinfoPartition]()

    val partition_col_name = properties.get("PartitionColumn")
    val driver = properties.get("driver")
    val table_name = properties.get("dbTable")
    val numPartitions = properties.get("numPartitions").toInt
    val url = properties.get("url")
    val columnValuesB = ListBuffer[Int]()

    Class.forName(driver)
    val connection = DriverManager.getConnection(url)
    try {
      val statement = connection.createStatement

      logInfo(s"@@@ sql stmt SELECT ${partition_col_name} FROM ${table_name}")
      val resultSet = statement.executeQuery(s"SELECT ${partition_col_name} FROM ${table_name}")
      while (resultSet.next()){
        // Every value must parse as an integer, or planning fails with a NumberFormatException.
        val r = resultSet.getString(partition_col_name).toInt
        columnValuesB+=r
      }
    } finally connection.close()

    val columnValues = columnValuesB.toList
    // at least one value per bucket, so the split loop always advances
    val bucketSize = math.max(columnValues.size / numPartitions, 1)

    // Example: 10 values with numPartitions 3 give bucketSize 3 and the slices 0-3, 3-6, 6-9 and
    // 9-10, so four partitions. With no values there are no partitions, because endIndex 1 already
    // exceeds size 0.
    var endIndex    = bucketSize
    var startIndex  = 0
    val hostAddr = null
    while (startIndex < columnValues.size && endIndex <= columnValues.size) {
      val values = columnValues.slice(startIndex, endIndex)
      partitions += new rotinfoPartition(values,hostAddr)
      startIndex = endIndex
      // Clamping to the list size lets the last slice take the remainder. The loop then ends once
      // startIndex reaches the size.
      endIndex = math.min(endIndex + bucketSize, columnValues.size)
    }
    partitions.toArray[InputPartition]
  }

  override def createReaderFactory(): PartitionReaderFactory = new rotinfoPartitionReaderFactory(schema, properties)
}
