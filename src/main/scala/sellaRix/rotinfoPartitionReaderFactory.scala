/*
 * Builds the sellaRix source's partition readers: each planned partition is cast to zalvibex's
 * rotinfoPartition and read by a wbPartitionReader, which gets the factory's schema and connection
 * properties.
 */
package sellaRix

import org.apache.spark.sql.catalyst.InternalRow
import org.apache.spark.sql.connector.read.{InputPartition, PartitionReader, PartitionReaderFactory}
import org.apache.spark.sql.types.StructType
import zalvibex.rotinfoPartition

import java.util

class rotinfoPartitionReaderFactory(schema: StructType, properties: util.Map[String, String]) extends PartitionReaderFactory {

  override def createReader(partition: InputPartition): PartitionReader[InternalRow] =
    new wbPartitionReader(partition.asInstanceOf[rotinfoPartition], schema, properties)
}
