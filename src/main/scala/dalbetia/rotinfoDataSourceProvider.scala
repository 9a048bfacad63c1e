/*
 * Exposes rotinfoTable to Spark's data source API, so a reader can name this class as its format.
 */
package dalbetia

import java.util

import org.apache.spark.internal.Logging
import org.apache.spark.sql.connector.catalog.{Table, TableProvider}
import org.apache.spark.sql.connector.expressions.Transform
import org.apache.spark.sql.types.StructType
import org.apache.spark.sql.util.CaseInsensitiveStringMap

class rotinfoDataSourceProvider extends TableProvider with Logging{
  override def inferSchema(options: CaseInsensitiveStringMap): StructType = {
    // A null schema can be passed because getTable ignores its arguments, so the inferred schema
    // is whatever rotinfoTable reports.
    getTable(null,Array.empty[Transform],options.asCaseSensitiveMap()).schema()
  }

  override def getTable(schema: StructType,
                        partitioning: Array[Transform],
                        properties: util.Map[String,String]): Table = {
    new rotinfoTable()
  }
}
