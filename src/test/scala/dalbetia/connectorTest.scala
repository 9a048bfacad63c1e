/*
 * Runs dalbetia's example programs end to end and checks their frames: the custom source yields
 * its six values in order, and the salaries frame has the expected row count and columns.
 */
package dalbetia

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class connectorTest {

  @Test def yourConnectorReadsTheSixValuesOverTwoPartitions(): Unit = {
    yourConnector.main(Array.empty)
    assertEquals(Seq("1", "2", "3", "4", "5", "6"), yourConnector.rotframe.collect().map(_.getString(0)).toSeq)
  }

  @Test def mysqlConnectorReadsAllSalaries(): Unit = {
    mysqlConnector.main(Array.empty)
    // stubs/employees.sql holds two salaries rows for each of its ten employees
    assertEquals(20L, mysqlConnector.df.count())
    assertEquals(Seq("emp_no", "salary", "from_date", "to_date"), mysqlConnector.df.columns.toSeq)
  }
}
