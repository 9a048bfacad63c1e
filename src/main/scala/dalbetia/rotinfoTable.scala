/*
 * Defines a Spark connector table that supports only batch reads and has one non-null string
 * column, mycol. A read goes from the table to newScanBuilder, which builds a fresh rotinfoScan;
 * that scan also serves as its own Batch, plans two partitions and gives Spark the reader factory.
 */
package dalbetia

import org.apache.spark.sql.connector.catalog.{SupportsRead, Table, TableCapability}
import org.apache.spark.sql.connector.read.{Batch, InputPartition, PartitionReaderFactory, Scan, ScanBuilder}
import org.apache.spark.sql.types.{StringType, StructField, StructType}
import org.apache.spark.sql.util.CaseInsensitiveStringMap

import java.util
import scala.collection.JavaConverters._

class rotinfoTable extends Table with SupportsRead {
  override def name(): String = {
    "goplay"
  }

  override def schema(): StructType = StructType(Array(StructField("mycol", StringType, false)))

  override def capabilities(): util.Set[TableCapability] = {
    Set(TableCapability.BATCH_READ).asJava
  }

  /**
   * The lambda ignores the options, so every scan is built the same way.
   */
  override def newScanBuilder(options: CaseInsensitiveStringMap): ScanBuilder = () => new rotinfoScan
}

class rotinfoScan extends Scan with Batch {
  override def readSchema(): StructType = {
    // Repeats the table schema, so change both together.
    StructType(Array(StructField("mycol", StringType, false)))
  }

  override def planInputPartitions(): Array[InputPartition] = {
    // Two fixed partitions, bounded 0 to 3 and 3 to 6, each read as its own task.
    Array(new rotinfoPartition(0, 3), new rotinfoPartition(3, 6))
  }

  override def toBatch(): Batch = this

  override def createReaderFactory(): PartitionReaderFactory = new rotinfoPartitionReaderFactory()
}

class rotinfoPartition(val start: Int, val end: Int) extends InputPartition {

}
