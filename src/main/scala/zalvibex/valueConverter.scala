package zalvibex

import org.apache.spark.sql.types._
import org.apache.spark.unsafe.types.UTF8String

import java.sql.{ResultSet, SQLException}
import java.util
import java.util.function.BiFunction

object valueConverter {
  object ValueConverters {
    // One converter per field: int and double fields get their own, other types are read as strings
    def getConverters(schema : StructType): util.List[BiFunction[_, _, _]] = {
      val fields = schema.fields
      // Holds one entry per field, so positions match schema fields.
      val valueConverters = new util.ArrayList[BiFunction[_, _, _]](fields.length)
      fields.foreach(field => {
        addConverter(field,valueConverters)
      })
      valueConverters
    }


    /**
     * index is a JDBC column index, starting at 1.
     */
    var UTF8StringConverter: BiFunction[ResultSet, Integer, UTF8String] = (resultSet, index) => {
      readUtf8(resultSet, index)
    }
    var DoubleConverter: BiFunction[ResultSet, Integer, Double] = (resultSet, index) => {
      readDouble(resultSet, index)
    }
    var IntConverter: BiFunction[ResultSet, Integer, Integer] = (resultSet, index) => {
      readInt(resultSet, index)
    }

    private def addConverter(field: StructField, valueConverters: util.ArrayList[BiFunction[_, _, _]]) = {
      val dataType = field.dataType
      if(dataType == DataTypes.IntegerType){
        valueConverters.add(IntConverter)
      } else if(dataType == DataTypes.DoubleType){
        valueConverters.add(DoubleConverter)
      } else {
        valueConverters.add(UTF8StringConverter)
      }
    }

    /**
     * Returns null for SQL NULL; a SQLException is printed and thrown on.
     */
    private def readUtf8(resultSet: ResultSet, index: Integer) = {
      try
        UTF8String.fromString(resultSet.getString(index))
      catch {
        case e: SQLException =>
          e.printStackTrace()
          throw e
      }
    }

    /**
     * SQL NULL yields 0 under JDBC, so it can't be told apart from a stored zero; a failed read
     * throws.
     */
    private def readDouble(resultSet: ResultSet, index: Integer) = {
      try
        resultSet.getDouble(index)
      catch {
        case e: SQLException =>
          e.printStackTrace()
          throw e
      }
    }

    private def readInt(resultSet: ResultSet, index: Integer) = {
      try
        resultSet.getInt(index)
      catch {
        case e: SQLException =>
          e.printStackTrace()
          throw e
      }
    }

  }
}
