/*
 * Runs norsanix's example program and checks that its frame has the single column star and yields
 * the six values in order.
 */
package norsanix

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class connectorTest {

  @Test def yourConnectorReadsTheRotinfoFormatWithItsSchema(): Unit = {
    yourConnector.main(Array.empty)
    assertEquals(Seq("star"), yourConnector.rotframe.columns.toSeq)
    assertEquals(Seq("1", "2", "3", "4", "5", "6"), yourConnector.rotframe.collect().map(_.getString(0)).toSeq)
  }
}
