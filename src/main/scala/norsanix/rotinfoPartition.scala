/*
 * Describes a Spark partition whose index is always 0.
 */
package norsanix

import org.apache.spark.Partition

class rotinfoPartition extends Partition {
  override def index: Int = 0
}
