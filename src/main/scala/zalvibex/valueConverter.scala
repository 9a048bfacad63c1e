package zalvibex

import org.apache.spark.sql.types._
import org.apache.spark.unsafe.types.UTF8String

import java.sql.{ResultSet, SQLException}
import java.util
import java.util.function.BiFunction

object valueConverter {
  object ValueConverters {
    // Only string fields get a converter; other types are skipped
    def getConverters(schema : StructType): util.List[BiFunction[_, _, _]] = {
      val fields = schema.fields
      // Holds one entry per string field, so positions match schema fields only when every field
      // is a string.
      val valueConverters = new util.ArrayList[BiFunction[_, _, _]](fields.length)
      fields.foreach(field => {
        addStringConverter(field,valueConverters)
      })
      return valueConverters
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

    private def addStringConverter(field: StructField, valueConverters: util.ArrayList[BiFunction[_, _, _]]) = {
      val dataType = field.dataType
      if(dataType == DataTypes.StringType){
        valueConverters.add(UTF8StringConverter)
      }
    }

    /**
     * Returns null both for SQL NULL and when the read throws SQLException; the exception is only
     * printed.
     */
    private def readUtf8(resultSet: ResultSet, index: Integer) = {
      var result: UTF8String = null
      try {
        result =  UTF8String.fromString(resultSet.getString(index))
      } catch {
        case e: SQLException =>
          e.printStackTrace()
      }
      result
    }

    /**
     * A failed read yields 0, as does SQL NULL under JDBC, so neither can be told apart from a
     * stored zero.
     */
    private def readDouble(resultSet: ResultSet, index: Integer) = {
      try
        resultSet.getDouble(index)
      catch {
        case e: SQLException =>
          e.printStackTrace()
          0
      }
    }

    private def readInt(resultSet: ResultSet, index: Integer) = {
      try
        resultSet.getInt(index)
      catch {
        case e: SQLException =>
          e.printStackTrace()
          0
      }
    }

  }
}
