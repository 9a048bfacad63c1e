/*
 * Registers a Spark DataSource V2 provider that asks schemaUtil.getSchema for a schema from the
 * read options, then builds a rotinfoTable from that schema and the table properties.
 */
package sellaRix

import org.apache.spark.internal.Logging
import org.apache.spark.sql.connector.catalog.{Table, TableProvider}
import org.apache.spark.sql.connector.expressions.Transform
import org.apache.spark.sql.types.StructType
import org.apache.spark.sql.util.CaseInsensitiveStringMap
import zalvibex.schemaUtil

import java.util

class rotinfoDataSourceProvider extends  TableProvider with Logging {

  override def inferSchema(options: CaseInsensitiveStringMap): StructType = {
    schemaUtil.getSchema(options)
  }

  /**
   * Spark calls this after inferSchema, or with a schema the user supplied, and ignores
   * partitioning here.
   */
  override def getTable(schema: StructType, partitioning: Array[Transform], properties: util.Map[String, String]): Table = {
    logInfo("@@@ printing Schema " + schema)
    logInfo("@@@ printing Properties " + properties)
    new rotinfoTable(schema, properties)
  }
}
