package zalvibex

import org.apache.spark.internal.Logging
import org.apache.spark.sql.connector.catalog.{Table, TableProvider}
import org.apache.spark.sql.connector.expressions.Transform
import org.apache.spark.sql.types.StructType
import org.apache.spark.sql.util.CaseInsensitiveStringMap

import java.util

/*
  Entry point into reading or writing a DataSource. While creating the custom datasource
  user will extend this class
 */
class rotinfoDataSourceProvider extends TableProvider with Logging {

  /*
    Infer the schema of the table identified by the given options.

    Options:
    An immutable case-insensitive string-to-string map.
   */
  override def inferSchema(options: CaseInsensitiveStringMap): StructType = {
      // The options map is case-insensitive, so keys read from it match whatever case the user
      // wrote in the reader options.
      schemaUtil.getSchema(options)
  }

  /*
    Return a Table instance with the specified table schema, partitioning and properties to do read/write.
    The returned table should report the same schema and partitioning with the specified ones,
    or Spark may fail the operation.
   */
  override def getTable(schema: StructType, partitioning: Array[Transform], properties: util.Map[String, String]):
  Table = {
    logInfo("@@@ printing Schema "+ schema);
    logInfo("@@@ printing Properties "+ properties);
    // The table gets the schema Spark passed in, unchanged, so it reports the same schema Spark
    // expects.
    new rotinfoTable(schema, properties)
  }
}
