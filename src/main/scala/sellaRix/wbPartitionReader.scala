/*
 * Reads one partition's rows from a JDBC ResultSet and turns each row into a Spark InternalRow.
 * The first next() call opens the ResultSet through jdbcUtil.readPartitionData, using the
 * connection properties and the partition's values; each next() then advances it. get() reads the
 * current row, so it is only valid after a next() that returned true.
 */
package sellaRix

import org.apache.spark.sql.catalyst.{CatalystTypeConverters, InternalRow}
import org.apache.spark.sql.connector.read.PartitionReader
import org.apache.spark.sql.types.{BooleanType, ByteType, DateType, DecimalType, DoubleType, FloatType, IntegerType, LongType, ShortType, StringType, StructType, TimestampType}
import org.apache.spark.unsafe.types.UTF8String
import zalvibex.{jdbcUtil, rotinfoPartition}

import java.sql.ResultSet
import java.util

class wbPartitionReader(partition: rotinfoPartition,schema:StructType, properties:util.Map[String,String]) extends PartitionReader[InternalRow] {
  var iterator: ResultSet = _

  override def next(): Boolean = {
    if(iterator == null)
      try {
        iterator = jdbcUtil.readPartitionData(properties,partition.getValues)
        println("iterator Class = " + iterator.getClass)
      }catch {
        case e:Exception =>
          e.printStackTrace()
          throw e
      }

    iterator.next()
  }

  override def get(): InternalRow = {
    // Each field is read by name in schema order, so the ResultSet column labels must match the
    // schema names; timestamps, dates and decimals go through CatalystTypeConverters to Spark's
    // internal forms.
    val data = schema.map{
      f =>
        f.dataType match {
          case _: StringType => UTF8String.fromString(iterator.getString(f.name))
          case _: TimestampType => CatalystTypeConverters.convertToCatalyst(iterator.getTimestamp(f.name))
          case _: IntegerType => iterator.getInt(f.name)
          case _: ShortType => iterator.getShort(f.name)
          case _: LongType => iterator.getLong(f.name)
          case _: FloatType => iterator.getFloat(f.name)
          case _: DoubleType => iterator.getDouble(f.name)
          case _: BooleanType => iterator.getBoolean(f.name)
          case _: DateType => CatalystTypeConverters.convertToCatalyst(iterator.getDate(f.name))
          case _: ByteType => iterator.getByte(f.name)
          case _: DecimalType => CatalystTypeConverters.convertToCatalyst(iterator.getBigDecimal(f.name))
          // Any other type falls back to the column's string form.
          case _ => UTF8String.fromString(iterator.getString(f.name))
        }
    }
    InternalRow(data: _*)
  }

  def close(): Unit = {
    iterator.close()
  }

}
