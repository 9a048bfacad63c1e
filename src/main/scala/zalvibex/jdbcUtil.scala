package zalvibex

import java.sql.{Connection, DriverManager, ResultSet, ResultSetMetaData}
import java.util

object jdbcUtil {

  private def connect(properties: util.Map[String, String]): Connection = {
    Class.forName(properties.get("driver"))
    DriverManager.getConnection(properties.get("url"))
  }

  // A non-empty query is used ahead of dbTable; either is wrapped in parentheses.
  def source(properties: util.Map[String, String]): String = {
    val query = properties.get("query")
    if (query != null && !query.isEmpty) query else properties.get("dbTable")
  }

  def resultSetMetaData(properties: util.Map[String, String]): ResultSetMetaData =
    connect(properties).createStatement().executeQuery(s"SELECT * FROM (${source(properties)}) WHERE 1=0").getMetaData

  /**
   * The rows whose PartitionColumn holds one of the given values, each value a parameter.
   */
  def readPartitionData(properties: util.Map[String, String], values: List[Int]): ResultSet = {
    val statement = connect(properties).prepareStatement(
      s"SELECT * FROM (${source(properties)}) WHERE ${properties.get("PartitionColumn")} IN (${values.map(_ => "?").mkString(", ")})")
    values.zipWithIndex.foreach { case (value, i) => statement.setInt(i + 1, value) }
    statement.executeQuery()
  }
}
