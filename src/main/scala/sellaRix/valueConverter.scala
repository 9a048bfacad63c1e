/*
* variety of readers
* */
package sellaRix

import java.sql.ResultSet

object valueConverter {

  object ValueConverters {

    import java.util
    import org.apache.spark.sql.types._
    import org.apache.spark.unsafe.types.UTF8String

    import java.sql.SQLException
    import java.util.function.BiFunction

    // one converter per column: int and double columns get their own, other types are read as strings
    def getConverters(schema: StructType): util.List[BiFunction[_, _, _]] = {
      val fields = schema.fields
      val valueConverters = new util.ArrayList[BiFunction[_, _, _]](fields.length)

      def addConverter(field: StructField) =
        if (field.dataType == IntegerType) valueConverters.add(IntConverter)
        else if (field.dataType == DoubleType) valueConverters.add(DoubleConverter)
        else valueConverters.add(UTF8StringConverter)

      fields.foreach(addConverter)
      valueConverters
    }

    var UTF8StringConverter: BiFunction[ResultSet, Integer, UTF8String] = (resultSet: ResultSet, index: Integer) => {
      // A SQLException is printed and fails the row.
      try UTF8String.fromString(resultSet.getString(index))
      catch {
        case e: SQLException =>
          e.printStackTrace()
          throw e
      }
    }

    var DoubleConverter: BiFunction[ResultSet, Integer, Double] = (resultSet: ResultSet, index: Integer) => {
      // JDBC getDouble returns 0 for SQL NULL; a failed read throws.
      try resultSet.getDouble(index)
      catch {
        case e: SQLException =>
          e.printStackTrace()
          throw e
      }
    }
    var IntConverter: BiFunction[ResultSet, Integer, Integer] = (resultSet: ResultSet, index: Integer) => {
      try resultSet.getInt(index)
      catch {
        case e: SQLException =>
          e.printStackTrace()
          throw e
      }
    }
  }

}
