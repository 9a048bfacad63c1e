/*
 * Derives a Spark schema from JDBC result-set metadata and maps types between JDBC, Spark and SQL
 * names. getSchema walks the columns and turns each JDBC type code into a nullable StructField via
 * getDataType. getSqlDataType maps Spark types back to SQL type names.
 */
package zalvibex

import java.sql.{SQLException, Types}

import org.apache.spark.sql.types.{DataType, DataTypes, Metadata, StructField, StructType}

object schemaUtil {

  @throws[SQLException]
  @throws[ClassNotFoundException]
  def getSchema(jdbcParams : java.util.Map[String, String]) :StructType = {
    val resultSetMetaData = jdbcUtil.resultSetMetaData(jdbcParams)

    val structFields  = new Array[StructField](resultSetMetaData.getColumnCount)

    // JDBC column indexes start at 1, so i+1 reads the column for array slot i.
    for ( i <-  0 until resultSetMetaData.getColumnCount) {

      val columnName  = resultSetMetaData.getColumnName(i+1)
      val  columnType = resultSetMetaData.getColumnType(i+1)
      val precision = resultSetMetaData.getPrecision(i+1)
      val scale    = resultSetMetaData.getScale(i+1)

      val  dataType  = getDataType(columnType, precision, scale)

      val structField = new StructField(columnName, dataType, true, Metadata.empty)
      structFields.update(i, structField)
    }

    new StructType(structFields)
  }

  def getSqlDataType(dataType: DataType) = {

    dataType match {
      case DataTypes.IntegerType => "INT"
      case DataTypes.FloatType => "FLOAT"
      case DataTypes.DoubleType => "DOUBLE"
      case DataTypes.StringType => "VARCHAR"
      // Every DecimalType has a typeName such as decimal(10,2), so the prefix test matches any
      // precision.
      case _ if dataType.typeName.startsWith("decimal") => "DECIMAL"
      case _ => "VARCHAR"
    }

  }
  def getDataType(sqlType: Int, precision: Int, scale: Int): DataType = {
    sqlType match {
      case Types.INTEGER => DataTypes.IntegerType
      case Types.FLOAT => DataTypes.FloatType
      // NUMERIC keeps its precision and scale, so NUMERIC(10,2) becomes DecimalType(10,2).
      // Unlisted codes fall back to StringType.
      case  Types.NUMERIC => DataTypes.createDecimalType(precision, scale)
      case Types.DOUBLE => DataTypes.DoubleType
      case Types.VARCHAR => DataTypes.StringType
      case Types.CHAR => DataTypes.StringType
      case _ => DataTypes.StringType
    }
  }

}
