/*
 * Feeds malformed JSON to the app's parsers and pins down which exception each one throws and
 * which fields it had already set when it stopped. ParseEs and ParseIPC run through assertThrows
 * by way of IParseJson, while the schema classes parse JSONObjects directly. ESJsonUtils and
 * IPCJsonUtils are singletons, so the tests null their static instance to get a fresh one and
 * reset it afterwards. ESListUtils is static, and one test relies on it keeping data from an
 * earlier call.
 */
package com.zentalix.huiyan.playVideo.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.zentalix.huiyan.playVideo.utils.ESJsonUtils;
import com.zentalix.huiyan.playVideo.utils.ESListUtils;
import com.zentalix.huiyan.playVideo.utils.IParseJson;
import com.zentalix.huiyan.playVideo.utils.IPCJsonUtils;
import com.zentalix.huiyan.playVideo.utils.ParseJsonException;

/** What the parsers in model/ and utils/ give on malformed JSON: the exception, or what they kept. */
@RunWith(RobolectricTestRunner.class)
public class MalformedJsonTest {

	@Test
	public void esParserThrowsAndKeepsWhatItReadBefore() throws Exception {
		// An empty string gives ParseJsonException, and a top-level array gives ClassCastException
		// rather than a JSON error. Truncated JSON or a null ts gives JSONException.
		assertThrows(ParseJsonException.class, new ParseEs(), "");
		assertThrows(ClassCastException.class, new ParseEs(), "[]");
		assertThrows(JSONException.class, new ParseEs(), "{\"es\":");
		assertThrows(JSONException.class, new ParseEs(), "{\"ts\":null}");

		// ts is taken before es fails on a camera that is no object.
		ParseEs parser = new ParseEs();
		// The 7 in cam is no object, so parsing es fails after ts is already stored; es is left
		// null.
		assertThrows(JSONException.class, parser, "{\"ts\":[{\"tip\":\"10.0.0.9\",\"tsp\":9}],"
				+ "\"es\":[{\"sname\":\"S\",\"cam\":[{\"cid\":1,\"cname\":\"A\"},7]}]}");
		assertEquals("10.0.0.9", ((TSinfoSchema) parser.getTs().get(0)).getTip());
		assertNull(parser.getEs());

		// The camera count is the array's length even when a camera fails.
		ESintoSchema es = new ESintoSchema();
		try {
			es.parseJson(new JSONObject("{\"sname\":\"S\",\"cam\":[{\"cid\":1},7]}"));
			fail();
		} catch (JSONException expected) {
		}
		// camcount is 2, the array's length, but cam holds only the one object read before the 7.
		assertEquals(2, es.getCamcount());
		assertEquals(1, es.getCam().size());

		TSinfoSchema ts = new TSinfoSchema();
		try {
			ts.parseJson(new JSONObject("{\"tip\":\"h\",\"tcp\":\"x\",\"tsp\":5}"));
			fail();
		} catch (JSONException expected) {
		}
		assertEquals("h", ts.getTip());
		// tip is set, and tcp fails on "x" before tsp is read, so tsp stays 0.
		assertEquals(0, ts.getTsp());
	}

	@Test
	public void ipcParserThrowsAndKeepsWhatItReadBefore() throws Exception {
		assertThrows(ParseJsonException.class, new ParseIPC(), null);
		// A null string gives ParseJsonException, and a top-level array gives ClassCastException.
		assertThrows(ClassCastException.class, new ParseIPC(), "[{}]");

		ParseIPC parser = new ParseIPC();
		assertThrows(JSONException.class, parser, "{\"total\":2,\"ts\":[],\"ipc\":[{\"nid\":\"7\",\"ptz\":\"x\"}]}");
		// total and the empty ts are stored before ipc fails on ptz "x", which leaves ipc null.
		assertEquals(2, parser.getTotal());
		assertEquals(0, parser.getTs().size());
		assertNull(parser.getIpc());

		parser = new ParseIPC();
		parser.parseJson("{\"total\":null,\"ipc\":[{\"nid\":\"7\",\"online\":1}]}");
		// A null total reads as 0 and does not fail the parse.
		assertEquals(0, parser.getTotal());
		assertEquals(1, ((IPCinfoSchema) parser.getIpc().get(0)).getOnline());
	}

	@Test
	public void jsonUtilsSwallowBadJson() {
		// Clears the singleton so getESJsonUtils builds a new one with no earlier state.
		ESJsonUtils.esjsonUtils = null;
		ESJsonUtils es = ESJsonUtils.getESJsonUtils();
		es.parseJson("not json");
		assertNull(es.getEsCount());
		es.parseJson("{\"es\":[{\"sname\":\"S\",\"cam\":[{\"cname\":\"A\"},7]}]}");
		// A camera without cid still leaves no count and no names.
		assertNull(es.getEsCount());
		assertTrue(es.getCameraName().isEmpty());

		IPCJsonUtils.ipcJsonUtils = null;
		IPCJsonUtils ipc = IPCJsonUtils.getIPCJsonUtils();
		ipc.parseJson("{");
		// Unparseable text leaves the count at 0.
		assertEquals(0, ipc.getIPCCount());
		// A total above the list's length: the names read so far stay, no status is saved.
		ipc.parseJson("{\"total\":2,\"ipc\":[{\"nid\":\"7\",\"ipcname\":\"Gate\",\"devicestatus\":1}]}");
		assertEquals(2, ipc.getIPCCount());
		assertEquals("[Gate]", ipc.cameraName.toString());
		// The names list holds Gate, read before the failure, while the status list stays empty.
		assertTrue(ipc.cameraStatus.isEmpty());
		// Resets the singleton so later tests don't see this state.
		IPCJsonUtils.ipcJsonUtils = null;
	}

	/** A second parse, as on a refresh, replaces the names and states of the first. */
	@Test
	public void jsonUtilsKeepOnlyTheLatestParse() {
		ESJsonUtils.esjsonUtils = null;
		ESJsonUtils es = ESJsonUtils.getESJsonUtils();
		String esJson = "{\"es\":[{\"sname\":\"S\",\"cam\":[{\"cid\":1,\"cname\":\"A\"},{\"cid\":2,\"cname\":\"B\"}]}]}";
		es.parseJson(esJson);
		es.parseJson(esJson);
		// Parsing the same page twice gives two names, not four, each sname joined directly to
		// cname.
		assertEquals("[SA, SB]", es.getCameraName().toString());

		IPCJsonUtils.ipcJsonUtils = null;
		IPCJsonUtils ipc = IPCJsonUtils.getIPCJsonUtils();
		ipc.parseJson("{\"total\":1,\"ipc\":[{\"nid\":\"7\",\"ipcname\":\"Gate\",\"devicestatus\":1}]}");
		ipc.parseJson("{\"total\":1,\"ipc\":[{\"nid\":\"8\",\"ipcname\":\"Yard\",\"devicestatus\":0}]}");
		assertEquals("Yard", ipc.getCameraName(0));
		// The second page replaces the first: Yard with status 0 and a single status entry.
		assertEquals(0, ipc.getCameraStatus(0));
		assertEquals(1, ipc.cameraStatus.size());
		IPCJsonUtils.ipcJsonUtils = null;
	}

	@Test
	public void esListKeepsCamerasReadBeforeAnError() throws Exception {
		// The first call stores ts and a camera from nid 12.
		ESListUtils.ParseESData(new JSONObject(
				"{\"es\":[{\"nid\":\"12\",\"sname\":\"S\",\"cam\":[{\"cid\":3,\"cname\":\"A\"}]}],"
						+ "\"ts\":[{\"tip\":\"10.0.0.9\",\"tsp\":5,\"tcp\":6,\"trp\":7}]}"));
		// The second camera has no cid: the first stays, with its thumbnail path, and ts is kept.
		ESListUtils.ParseESData(new JSONObject(
				"{\"es\":[{\"nid\":\"13\",\"sname\":\"T\",\"cam\":[{\"cid\":1,\"cname\":\"B\"},{\"cname\":\"C\"}]}]}"));
		ArrayList<?> cameras = ESListUtils.getCameraList();
		// Only camera B from nid 13 remains; the camera from the first call is gone.
		assertEquals(1, cameras.size());
		CameraInfo camera = (CameraInfo) cameras.get(0);
		// This name is sname and cname joined with a space, and the thumbnail path ends in
		// nid_cid.jpg, here 13_1.jpg.
		assertEquals("T B", camera.getName());
		assertTrue(camera.getThumbnailPath().endsWith("/zentalix/TGScreenshot/13_1.jpg"));
		// The second page has no ts, so the one from the first call is still returned.
		assertEquals("10.0.0.9", ESListUtils.getTS().getTip());

		try {
			// A nid that isn't numeric throws NumberFormatException out of ParseESData.
			ESListUtils.ParseESData(new JSONObject(
					"{\"es\":[{\"nid\":\"N1\",\"sname\":\"S\",\"cam\":[]}]}"));
			fail();
		} catch (NumberFormatException expected) {
		}
	}

	private static void assertThrows(Class<? extends Exception> type, IParseJson parser, String json) {
		try {
			parser.parseJson(json);
			// fail throws an AssertionError, which is no Exception, so it escapes the catch below
			// and fails the test.
			fail("no " + type.getSimpleName());
		} catch (Exception e) {
			// The exception's text is the message when the type is wrong.
			assertTrue(e.toString(), type.isInstance(e));
		}
	}
}
