/*
 * Presents a caller-supplied schema to Spark as a relation. Every scan returns a new rotinfoRDD on
 * the session's SparkContext, whatever columns or filters Spark asks for.
 */
package norsanix

import org.apache.spark.internal.Logging
import org.apache.spark.rdd.RDD
import org.apache.spark.sql.sources.{Filter, BaseRelation, PrunedFilteredScan}
import org.apache.spark.sql.types.StructType
import org.apache.spark.sql.{Row, SQLContext}

//  This class create a base relation which are the rows of a dataframe
class rotInfoRelation (val _sqlContext: SQLContext, val _schema: StructType) extends BaseRelation with PrunedFilteredScan with Logging {
  override def sqlContext: SQLContext = _sqlContext

  override def schema: StructType = {
    logInfo("_schema is used as the method and variable name schema are the same")
    _schema
  }

  /**
   * requiredColumns and filters are not used, so each scan yields the same kind of RDD.
   */
  override def buildScan(requiredColumns: Array[String], filters: Array[Filter]): RDD[Row] = {
    new rotinfoRDD(_sqlContext.sparkContext)
  }
}
