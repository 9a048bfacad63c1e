/*
 * Streams one partition's rows from a JDBC ResultSet into Spark InternalRows. next opens the
 * result set through jdbcUtil on first use and then advances it. get reads the row under the
 * cursor, so Spark must call next first. close releases the result set.
 */
package zalvibex

import java.util
import java.sql.ResultSet

import org.apache.spark.sql.catalyst.{CatalystTypeConverters, InternalRow}
import org.apache.spark.sql.connector.read.PartitionReader
import org.apache.spark.sql.types._
import org.apache.spark.unsafe.types.UTF8String

class rotinfoPartitionReader(partition : rotinfoPartition, schema : StructType, properties : util.Map[String, String] ) extends PartitionReader[InternalRow]{

  var iterator : ResultSet = _

  override def next(): Boolean = {

    // the result set is opened lazily on the first call
    if (iterator == null) {
      try {
        iterator = jdbcUtil.readPartitionData(properties,partition.getValues)
        println("iterator Class = " + iterator.getClass)
      } catch {
        case e:Exception =>   e.printStackTrace()
          throw e
      }
    }

    iterator.next()
  }

  override def get: InternalRow = {

    // Values are built in schema order so InternalRow positions match the StructType, and each
    // field is read by column name. Strings become UTF8String and decimals go through
    // CatalystTypeConverters, since InternalRow holds Catalyst's internal forms. For example, a
    // DecimalType field holding 12.50 is stored as a Catalyst Decimal, not a java.math.BigDecimal.
    val data :Seq[Any]  = schema.map{f =>

    f.dataType match {
      case _: StringType => UTF8String.fromString(iterator.getString(f.name))
      case _: TimestampType => iterator.getTimestamp(f.name)
      case _: IntegerType => iterator.getInt(f.name)
      case _: ShortType => iterator.getShort(f.name)
      case _: LongType => iterator.getLong(f.name)
      case _: FloatType => iterator.getFloat(f.name)
      case _: DoubleType => iterator.getDouble(f.name)
      case _: BooleanType => iterator.getBoolean(f.name)
      case _: DateType => iterator.getDate(f.name)
      case _: ByteType => iterator.getByte(f.name)
      case _: DecimalType =>  CatalystTypeConverters.convertToCatalyst(iterator.getBigDecimal(f.name))
      case _ =>UTF8String.fromString(iterator.getString(f.name))
    }
   }

    InternalRow(data: _*)
  }

  override def close(): Unit = iterator.close()

}
