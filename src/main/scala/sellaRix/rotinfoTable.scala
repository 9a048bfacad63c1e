/*
 * Reuses zalvibex's table but plans reads through sellaRix's scan.
 */
package sellaRix

import org.apache.spark.sql.connector.read.ScanBuilder
import org.apache.spark.sql.types.StructType
import org.apache.spark.sql.util.CaseInsensitiveStringMap

import java.util

// zalvibex's table, planning with sellaRix's scan and batch
class rotinfoTable(tableSchema: StructType, tableProperties: util.Map[String, String])
  extends zalvibex.rotinfoTable(tableSchema, tableProperties) {

  /**
   * The lambda implements ScanBuilder's build(); it ignores the read options and uses the table's
   * own properties.
   */
  override def newScanBuilder(options: CaseInsensitiveStringMap): ScanBuilder =
    () => new rotinfoScan(tableSchema, tableProperties)
}
