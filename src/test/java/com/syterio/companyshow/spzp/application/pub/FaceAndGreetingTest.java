/*
 * Robolectric tests for the face picker and the greeting parser. The first test asks a host
 * activity to open the picker, rebuilds the picker from the captured intent, clicks a grid cell
 * and reads back the result that the picker sets. The second test runs a mixed string through the
 * parser and checks which bracketed codes are turned into image spans.
 */
package com.syterio.companyshow.spzp.application.pub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.GridView;

import com.syterio.companyshow.spzp.R;
import com.syterio.companyshow.spzp.application.pub.ui.FaceDialogActivity;
import com.syterio.companyshow.spzp.application.pub.ui.TestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FaceAndGreetingTest {

	@Test
	public void aPickedFaceComesBackAsItsText() {
		TestActivity host = Robolectric.buildActivity(TestActivity.class).setup().get();
		FaceDialogActivity.startActivity(host);
		// Robolectric records the start request instead of launching the picker, so the picker is
		// built from the captured intent to give it the same extras.
		ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
		assertEquals(0x1000, request.requestCode);
		FaceDialogActivity faces = Robolectric.buildActivity(FaceDialogActivity.class, request.intent).setup().get();
		GridView grid = (GridView) faces.findViewById(R.id.faceGridView);
		assertEquals(14, grid.getCount());

		// Position 2 is the third cell (counting from zero), and its text is expected back under
		// "face_text" with RESULT_OK.
		grid.performItemClick(null, 2, 2);
		assertEquals(Activity.RESULT_OK, shadowOf(faces).getResultCode());
		assertEquals("[wx]", shadowOf(faces).getResultIntent().getStringExtra("face_text"));
	}

	@Test
	public void greetingTextsGetAnImageSpanEach() {
		// init has to run before getInstance, because the parser needs the application context.
		HelloParser.init(RuntimeEnvironment.getApplication());
		Spanned text = (Spanned) HelloParser.getInstance().addHelloSpans("早[cyx]，晚上[yyk]见[none]");
		ImageSpan[] spans = text.getSpans(0, text.length(), ImageSpan.class);
		// "[none]" is not a known code, so only "[cyx]" and "[yyk]" get a span.
		assertEquals(2, spans.length);
		// "早" takes offset 0, so "[cyx]" covers offsets 1 to 6, with the end exclusive, which is
		// five characters.
		assertEquals(1, text.getSpanStart(spans[0]));
		assertEquals(6, text.getSpanEnd(spans[0]));
		assertEquals("[yyk]", text.subSequence(text.getSpanStart(spans[1]), text.getSpanEnd(spans[1])).toString());
	}
}
