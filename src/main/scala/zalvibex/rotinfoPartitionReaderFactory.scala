/*
 * Builds one row reader per partition, giving each the same schema and connection properties.
 */
package zalvibex

import java.util

import org.apache.spark.sql.catalyst.InternalRow
import org.apache.spark.sql.connector.read.{InputPartition, PartitionReader, PartitionReaderFactory}
import org.apache.spark.sql.types.StructType

class rotinfoPartitionReaderFactory(schema : StructType, properties : util.Map[String, String] ) extends PartitionReaderFactory{

  override def createReader(partition: InputPartition): PartitionReader[InternalRow] = {

    // The cast assumes the partition came from this source; any other kind throws
    // ClassCastException.
    new rotinfoPartitionReader(partition.asInstanceOf[rotinfoPartition], schema, properties)
  }

}
