/*
 * Checks that an image click on Presenter emits BACK and that localize renders its HTML, dropping
 * the tags.
 */
package presenter

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PresenterTest {

    @Test
    fun imageGoesBackAndTitlesAreShownAsHtml() {
        val presenter = Presenter()
        presenter.onImageClicked()
        assertEquals(Presenter.Command.BACK, presenter.getCommands().value)
        assertEquals("Hello you", presenter.localize("<b>Hello</b> you").toString())
    }
}
