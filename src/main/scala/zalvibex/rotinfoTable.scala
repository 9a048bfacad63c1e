/*
 * Exposes a JDBC-backed table to Spark for batch reads only. Its name comes from the dbTable
 * property, and its schema is supplied at construction. Each scan builder receives that same
 * schema and property map.
 */
package zalvibex

import java.util

import org.apache.spark.internal.Logging
import org.apache.spark.sql.connector.catalog.TableCapability.BATCH_READ
import org.apache.spark.sql.connector.catalog.{SupportsRead, Table, TableCapability}
import org.apache.spark.sql.connector.read.ScanBuilder
import org.apache.spark.sql.types.StructType
import org.apache.spark.sql.util.CaseInsensitiveStringMap

import scala.collection.JavaConverters._

class rotinfoTable(tableSchema : StructType,tableProperties : java.util.Map[String, String] )  extends Table with SupportsRead with Logging {

  override def name = {
    println(tableProperties.get("dbTable"))
    tableProperties.get("dbTable")
  }

  override  def schema = {
    logInfo("$$$ schema of rotInfotable")
    tableSchema
  }

  override def capabilities :util.Set[TableCapability] = Set( BATCH_READ).asJava

  /**
   * The per-read options are not consulted; only the properties given at construction reach the
   * scan.
   */
  override def newScanBuilder(options: CaseInsensitiveStringMap): ScanBuilder = {
    new rotinfoScanBuilder(tableSchema, tableProperties)
  }

}
