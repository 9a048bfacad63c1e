/*
 * Holds the integers a reader passes to jdbcUtil.readPartitionData for its rows.
 */
package zalvibex

import org.apache.spark.sql.connector.read.InputPartition

class rotinfoPartition(values : List[Int],hostAddr : String) extends InputPartition {

  def getValues = values

  def this() = this(List(), "")
}
