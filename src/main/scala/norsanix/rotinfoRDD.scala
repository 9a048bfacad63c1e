package norsanix

import org.apache.spark.{Partition, SparkContext, TaskContext}
import org.apache.spark.rdd.RDD
import org.apache.spark.sql.Row

//  The rows of rotInfoRelation: one partition holding the values that dalbetia's reader serves
class rotinfoRDD(sc: SparkContext) extends RDD[Row](sc, Nil) {
  override def compute(split: Partition, context: TaskContext): Iterator[Row] = {
    val reader = new dalbetia.rotinfoPartitionReader(new dalbetia.rotinfoPartition(0, 6))
    reader.values.iterator.map(Row(_))
  }

  override protected def getPartitions: Array[Partition] = Array(new rotinfoPartition)
}
