/*
 * Hands the table's schema and properties unchanged to a new rotinfoScan.
 */
package zalvibex

import org.apache.spark.sql.connector.read.{Scan, ScanBuilder}
import org.apache.spark.sql.types.StructType

class rotinfoScanBuilder(schema: StructType, properties: java.util.Map[String, String]) extends ScanBuilder  {
  override def build():Scan = new rotinfoScan(schema,properties)

}
