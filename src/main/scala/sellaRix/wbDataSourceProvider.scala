package sellaRix

import org.apache.spark.internal.Logging
import org.apache.spark.sql.catalyst.util.CaseInsensitiveMap
import org.apache.spark.sql.connector.catalog.{Table, TableProvider}
import org.apache.spark.sql.connector.expressions.Transform
import org.apache.spark.sql.execution.datasources.jdbc.{JDBCOptions, JDBCRDD}
import org.apache.spark.sql.types.StructType
import org.apache.spark.sql.util.CaseInsensitiveStringMap

import java.util

import scala.collection.JavaConverters._

class wbDataSourceProvider extends  TableProvider with Logging {

  override def inferSchema(options: CaseInsensitiveStringMap): StructType = {
    logInfo("inferSchema called " )
    // JDBCOptions takes a Scala map, so keys are copied with their original case and rewrapped so
    // lookups ignore case; this source's own PartitionColumn stays out, as Spark would take it for
    // its partitionColumn.
    val jdbcWB_options = new JDBCOptions(CaseInsensitiveMap(options.asCaseSensitiveMap().asScala.toMap - "PartitionColumn"))
    // Connects to the database to read the result columns, so a bad url, driver or query fails
    // here.
    JDBCRDD.resolveTable(jdbcWB_options)
  }

  override def getTable(schema: StructType, partitioning: Array[Transform], properties: util.Map[String, String]): Table = {
    logInfo("@@@ printing Schema " + schema )
    logInfo("@@@ printing Properties " + properties )
    new rotinfoTable(schema, properties)
  }
}
