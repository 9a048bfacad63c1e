// Stand-in for the WB database's own JDBC driver, which can't be had here: it takes jdbc:wb: URLs
// and hands each connection on to an in-memory H2 database loaded once per JVM with
// stubs/employees.sql. It never contacts the host that the URL names. Test scope only.
package com.iriworldwide.wb.jdbc

import java.sql.{Connection, Driver, DriverManager, DriverPropertyInfo, SQLFeatureNotSupportedException}
import java.util.Properties
import java.util.logging.Logger

class WBJdbcDriver extends Driver {
  WBJdbcDriver.ensureRegistered()

  override def acceptsURL(url: String): Boolean = url != null && url.startsWith("jdbc:wb:")

  override def connect(url: String, info: Properties): Connection =
    if (acceptsURL(url)) WBJdbcDriver.connection() else null

  override def getPropertyInfo(url: String, info: Properties): Array[DriverPropertyInfo] = Array.empty

  override def getMajorVersion: Int = 1

  override def getMinorVersion: Int = 0

  override def jdbcCompliant(): Boolean = false

  override def getParentLogger: Logger = throw new SQLFeatureNotSupportedException()
}

object WBJdbcDriver {
  // The first driver made (by DriverManager's service loader) registers one, as a Java driver's
  // static block does.
  DriverManager.registerDriver(new WBJdbcDriver)

  private def ensureRegistered(): Unit = ()

  private val h2Url = "jdbc:h2:mem:wb;MODE=MySQL;DATABASE_TO_LOWER=TRUE;DB_CLOSE_DELAY=-1"

  private lazy val loaded: Unit = {
    val connection = h2Connection()
    try connection.createStatement().execute("RUNSCRIPT FROM 'classpath:/employees.sql'")
    finally connection.close()
  }

  private def h2Connection(): Connection = new org.h2.Driver().connect(h2Url, new Properties())

  def connection(): Connection = {
    loaded
    h2Connection()
  }
}
