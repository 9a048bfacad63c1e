/*
 * Serves a fixed six-value string column to Spark's DataSource V2 read path. The factory casts
 * each planned partition to rotinfoPartition, and the reader walks index from the partition's
 * start up to its end.
 */
package dalbetia

import org.apache.spark.sql.catalyst.InternalRow
import org.apache.spark.sql.connector.read.{InputPartition, PartitionReader, PartitionReaderFactory}
import org.apache.spark.unsafe.types.UTF8String

class rotinfoPartitionReaderFactory extends PartitionReaderFactory {
  override def createReader(partition: InputPartition): PartitionReader[InternalRow] = new rotinfoPartitionReader(partition.asInstanceOf[rotinfoPartition])
}

class rotinfoPartitionReader(partition: rotinfoPartition) extends PartitionReader[InternalRow] {
  /**
   * The values are indexed by position, so a partition's start and end must lie between 0 and 6.
   */
  val values = Array("1", "2", "3", "4", "5", "6")
  var index = partition.start

  override def next(): Boolean = {
    // Stays true until get() has moved index up to end.
    index < partition.end
  }

  override def get(): InternalRow = {
    // Each get() consumes one value; partition (3, 6) yields "4", "5", "6".
    val value = UTF8String.fromString(values(index))
    index += 1
    InternalRow(value)
  }

  override def close(): Unit = {}
}
