package norsanix

import org.apache.spark.internal.Logging
import org.apache.spark.sql.SQLContext
import org.apache.spark.sql.types.StructType

import org.apache.spark.sql.sources._

//  This class is the entry point for the provider. This class name would be used to call the provider.
class rotinfoDataSourceProvider extends DataSourceRegister
  with SchemaRelationProvider
  with Logging {
  /**
   * The schema passed through .schema(...) on the reader is mandatory here; the parameters map is
   * not read.
   */
  override def createRelation(_sqlContext: SQLContext, parameters: Map[String, String], _schema: StructType): BaseRelation = {
    new rotInfoRelation(_sqlContext, _schema)
  }

  /**
   * This short name is what callers pass to spark.read.format.
   */
  override def shortName(): String = {
    "rotinfo"
  }

}
