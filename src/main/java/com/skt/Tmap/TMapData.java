/*
 * Wraps a map data web service: each public method builds a request URL or body from its
 * arguments, sends it through one of two shared static helpers (getDownloadFromUrl for GET,
 * getDownloadFromPostUrl for POST), and turns the returned XML Document into POI items, address
 * info, category lists, polylines or the raw Document. Most operations come in pairs: a blocking
 * form that returns the result, and a callback form that does the same work on a new Thread and
 * hands the result to a listener interface. Every request URL starts with the static dataUrl, so
 * setBaseUrl must run first; until then dataUrl is null. Static state is shared by all instances:
 * the optional responseCodeListener sees each request's HTTP status, the autoName map caches up to
 * ten autocomplete results, and blcheck carries the outcome of invokeStatistics. The private
 * toJSON helpers serialise nested maps, collections and arrays into the JSON bodies of the
 * prediction route requests.
 */
package com.skt.Tmap;

import android.util.Log;

import com.skt.Tmap.util.HttpConnect;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Instances carry only the four bounds that checkBoundary uses. The URL prefix, response listener,
 * statistics flag and autocomplete cache are static, so every instance shares them, and a setting
 * made through one instance applies to requests made through all of them.
 */
public class TMapData {
	/**
	 * Outcome slot for invokeStatistics. Its worker thread writes it, and the caller reads it
	 * after join. It is reset to false at the start of each call, so any path that does not reach
	 * the success test leaves it false.
	 */
	private static boolean blcheck = false;
	/**
	 * Root address kept by setBaseUrl; it is only read there to derive dataUrl.
	 */
	private static String baseUrl = null;
	/**
	 * Prefix of every request URL built in this class, equal to baseUrl plus "/tmap/". It stays
	 * null until setBaseUrl runs, and string concatenation would then put the text null at the
	 * front of each URL.
	 */
	private static String dataUrl = null;
	/**
	 * Autocomplete cache keyed by the raw keyword text. A LinkedHashMap keeps insertion order, and
	 * addAutoName relies on that to drop the oldest keyword first. The map never holds more than
	 * ten entries.
	 */
	private static Map<String, TMapAutoComplete> autoName = new LinkedHashMap<String, TMapAutoComplete>();

	/**
	 * Accepted longitude range in degrees for checkBoundary, paired with the latitude range two
	 * lines below. The comparisons there are strict, so a coordinate lying exactly on 124, 133, 32
	 * or 39 is rejected.
	 */
	private double X_MIN = 124;
	private double X_MAX = 133;
	private double Y_MIN = 32;
	private double Y_MAX = 39;

	/**
	 * The listener interfaces below are called on the worker Thread that performed the request.
	 * The exception is the early out-of-bounds replies of convertGpsToAddress and
	 * reverseGeocoding, which run on the caller's own thread. Code that touches views from a
	 * listener has to move the result back to its own thread.
	 */
	public interface FindAllPOIListenerCallback {
		void onFindAllPOI(ArrayList<TMapPOIItem> poiItem);
	};

	public interface FindAroundNamePOIListenerCallback {
		void onFindAroundNamePOI(ArrayList<TMapPOIItem> poiItem);
	};


	public interface BizCategoryListenerCallback {
		void onGetBizCategory(ArrayList<BizCategory> categoryInfo);
	};

	/**
	 * Gets the route polyline. The callback methods in this class pass a TMapPolyLine object
	 * rather than null; it is empty when no coordinates could be read.
	 */
	public interface FindPathDataListenerCallback {
		void onFindPathData(TMapPolyLine polyline);
	};

	/**
	 * Gets the route Document as parsed, or null when the POST helper produced no Document because
	 * the download or the parse failed.
	 */
	public interface FindPathDataAllListenerCallback {
		void onFindPathDataAll(Document doc);
	};

	/**
	 * Gets the prediction route Document, or null when the POST helper produced nothing.
	 */
	public interface FindTimeMachineCarPathListenerCallback {
		void onFindTimeMachineCarPath(Document doc);
	};

	/**
	 * Gets the suggestion names collected by TMapAutoComplete; a cache hit hands back the stored
	 * result for that keyword.
	 */
	public interface AutoCompleteListenerCallback {
		void onAutoComplete(ArrayList<String> strData);
	};

	/**
	 * Gets a filled TMapAddressInfo, or null when the point is outside the box or no document came
	 * back.
	 */
	public interface reverseGeocodingListenerCallback {
		void onReverseGeocoding(TMapAddressInfo strData);
	};

	/**
	 * Gets the fullAddress text of the last addressInfo element. It is null when the point is
	 * outside the box, when no document came back, or when the document held no addressInfo.
	 */
	public interface ConvertGPSToAddressListenerCallback {
		void onConvertToGPSToAddress(String strAddress);
	}

	public interface FindAddressPOIListenerCallback {
		void onFindAddressPOI(ArrayList<TMapPOIItem> poiItem);
	}

	public interface FindTitlePOIListenerCallback {
		void onFindTitlePOI(ArrayList<TMapPOIItem> poiItem);
	};

	public interface FindAroundKeywordPOIListenerCallback {
		void onFindAroundKeywordPOI(ArrayList<TMapPOIItem> poiItem);
	}
	
	/**
	 * Gets a TMapLabelInfo whose fields come from the last poiInfo element. With no document or no
	 * poiInfo, the object arrives with its fields untouched.
	 */
	public interface findReverseLabelCallBack {
		void onReverseLabelCallBack(TMapLabelInfo labelInfo);
	};

	/**
	 * Called for each request that goes through the two download helpers, with the api label the
	 * caller passed, the HTTP status code and the request URI. For POST requests the URI is
	 * followed by "/" and the request body.
	 */
	public interface OnResponseCodeInfoCallback {
		void responseCodeInfo(String api, int code, String uri);
	};
	
	/**
	 * Static, so one listener observes requests from every TMapData instance; null turns the
	 * report off.
	 */
	public static OnResponseCodeInfoCallback responseCodeListener;
	
	/**
	 * Selects the route endpoint: CAR_PATH appends routes and PEDESTRIAN_PATH appends
	 * routes/pedestrian to dataUrl.
	 */
	public enum TMapPathType {
		CAR_PATH, PEDESTRIAN_PATH
	};

	public static void setBaseUrl(String url) {
		// The root is used exactly as given. For a root R, dataUrl becomes R + "/tmap/", so a root
		// that already ends in a slash produces two slashes in a row.
		baseUrl = url;
		dataUrl = baseUrl + "/tmap/";
	}

	/**
	 * Returns true only when the point lies strictly inside the box. Example: lat 37.5, lon 127.0
	 * passes; lat 39.0 fails, because 39.0 < 39 is false.
	 */
	private boolean checkBoundary(double lat, double lon) {
		if (lat > Y_MIN && lat < Y_MAX && lon > X_MIN && lon < X_MAX)
			return true;
		else
			return false;
	}

	/**
	 * Gets "OK" on HTTP 200. Otherwise it gets the server's error message, a fixed fallback text,
	 * or an exception's message.
	 */
	protected interface CheckKeyResultListenerCallback {
		void onCheckKeyResult(String result);
	};

	/**
	 * Sends the key check on a new Thread and returns at once; the listener learns the result
	 * later on that thread. On HTTP 200 it also sets MapUtils.isVerifyApiKey, the only shared
	 * state this method changes.
	 */
	protected static void checkApiKey(final CheckKeyResultListenerCallback result) {

		new Thread() {
			public void run() {
				StringBuilder uri = new StringBuilder();
				HttpURLConnection urlCon = null;
				// Both MapUtils flags lead to the same auth URL, with the key as a query
				// parameter. When neither flag is set, the thread returns before any request and
				// the listener is never called.
				if (MapUtils.mIsMapOp) {
					uri.append(dataUrl);
					uri.append("auth/android?");
					uri.append("format=");
					uri.append("json");
					uri.append("&appKey=");
					// The key is appended without URL encoding, so it must contain only characters
					// legal in a query string.
					uri.append(MapUtils.mApiKey);
				} else if (MapUtils.mIsMapPickat) {
					uri.append(dataUrl);
					uri.append("auth/android?");
					uri.append("format=");
					uri.append("json");
					uri.append("&appKey=");
					uri.append(MapUtils.mApiKey);
				} else {
					return;
				}
				try {
					URL url = new URL(uri.toString());
					urlCon = (HttpURLConnection) url.openConnection();
					urlCon.setRequestMethod("GET");

					// Any status other than 200 is treated as a rejection. The error stream is
					// read line by line into one string, dropping the line breaks, so the JSON
					// body can be parsed for error.message.
					if (urlCon.getResponseCode() != 200) {
						BufferedReader bufReader = new BufferedReader(new InputStreamReader(urlCon.getErrorStream()));
						String readLine;
						StringBuffer strBuffer = new StringBuffer();
						while ((readLine = bufReader.readLine()) != null) {
							strBuffer.append(readLine);
						}
						bufReader.close();
						String message = null;
						try {
							// Expects a body shaped like {"error":{"message":"..."}}. A non-JSON
							// body or an absent key throws, and the catch turns that into null so
							// the fallback below applies.
							message = new JSONObject(strBuffer.toString()).getJSONObject("error").getString("message");
						} catch (Exception e) {
							message = null;
						}
						// A null or empty message falls back to a fixed text, so on this path the
						// listener always receives a non-empty string.
						if (message == null || message.equals(""))
							message = "ApiKey 인증에 실패 했습니다.";
						result.onCheckKeyResult(message);
					} else {
						// The verified flag is set before the listener runs, so code in the
						// listener already sees it as true.
						MapUtils.isVerifyApiKey = true;
						result.onCheckKeyResult("OK");
					}
				} catch (Exception e) {
					// Failures before a status arrives, such as a malformed URL or an I/O error,
					// report the exception's message, which Throwable.getMessage may return as
					// null.
					result.onCheckKeyResult(e.getMessage());
				} finally {
					// Runs on every path that opened a connection, including the error and
					// exception paths, so the connection is released.
					if (urlCon != null)
						urlCon.disconnect();
				}
			}
		}.start();
	}

	/**
	 * Blocks the caller until the statistics request finishes. The work runs on a new Thread, join
	 * waits for it, and the shared blcheck carries the answer back. Being synchronized on the
	 * class keeps two callers from resetting or overwriting blcheck at the same time.
	 */
	public static synchronized boolean invokeStatistics(final String invokeCate, final boolean bResult) {
		blcheck = false;
		Thread thread = new Thread() {
			public void run() {
				HttpURLConnection urlCon = null;
				String invokeResult = "fa";
				// Outcome code sent to the server: "su" when bResult is true, "fa" otherwise.
				if (bResult)
					invokeResult = "su";
				// invokeCate is inserted without URL encoding, so it should hold only characters
				// legal in a query string.
				String uri = dataUrl + "invokeStatistics?" + "version=1" + "&format=xml&" + "invokeCate=" + invokeCate
						+ "&invokeResult=" + invokeResult;
				InputStreamReader ir = null;
				InputStream is = null;
				boolean bNeedClose = false;
				try {
					URL url = new URL(uri.toString());
					urlCon = (HttpURLConnection) url.openConnection();
					urlCon.setRequestMethod("GET");
					// Unlike checkApiKey, which puts the key in the query, the key travels here as
					// an appKey request header.
					urlCon.setRequestProperty("appKey", MapUtils.mApiKey);
					if (urlCon.getResponseCode() == 200) { // 통신상태가 정상
						is = urlCon.getInputStream();
						DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance(); 	//dom 객체 생성
						// Entity references in the response stay as reference nodes instead of
						// being replaced by their text.
						dbf.setExpandEntityReferences(false);
						DocumentBuilder db = dbf.newDocumentBuilder();
						Document doc = null;
						doc = db.parse(is);	//xml 파싱
						NodeList nodes = null;
						nodes = doc.getElementsByTagName("result");
						// Success means the first <result> element's first child has the text
						// "success". If the element or its child is absent, the null dereference
						// throws and the catch below leaves blcheck false.
						if (nodes.item(0).getFirstChild().getNodeValue().equals("success")) 
							blcheck = true;
						if (is != null)
							MapUtils.closeStream(is);
						if (bNeedClose)
							MapUtils.closeStream(ir);
					} else { // 통신 상태가 정상이 아닌경우
						// A non-200 status counts as failure without reading the body.
						blcheck = false;
					}
				} catch (SAXException e) { // 잘못된 xml 문서라면
					blcheck = false;
				} catch (Exception e) {
					blcheck = false;
				} finally {
					if (urlCon != null)
						urlCon.disconnect();
				}
			} // run
		};
		thread.start();
		try {
			// Waits for the worker so the flag holds its final value before it is read. If this
			// thread is interrupted, the wait ends early and whatever blcheck holds at that moment
			// is returned.
			thread.join();
		} catch (InterruptedException e) {

		}
		return blcheck;
	}

	
	/**
	 * Fires the auth request on a new Thread and ignores the result: nothing is reported to a
	 * listener or stored. It does nothing unless MapUtils.mIsMapOp is set.
	 */
	protected static void checkInitMap() {
		new Thread() {
			public void run() {
				HttpURLConnection urlCon = null;
				try {
					StringBuilder uri = new StringBuilder();
					if (MapUtils.mIsMapOp) {
						uri.append(dataUrl);
						uri.append("auth/android?");
						uri.append("format=");
						uri.append("json");
						uri.append("&appKey=");
						uri.append(MapUtils.mApiKey);
					} else {
						return;
					}
					URL url = new URL(uri.toString());
					urlCon = (HttpURLConnection) url.openConnection();
					urlCon.setRequestMethod("GET");
					// Reading the status code is what forces the request to be sent and answered;
					// the value itself is discarded.
					urlCon.getResponseCode();
				} catch (MalformedURLException e) {
				} catch (IOException e) {
				} finally {
					if (urlCon != null)
						urlCon.disconnect();
				}
			} // run
		}.start();
	}

	/**
	 * Looks up the label nearest a map center on a new Thread. It is static and needs no instance,
	 * but it reads the same dataUrl as the instance methods. Only a run without exceptions reaches
	 * the callback; any exception ends the thread silently.
	 */
	public static void findReverseLabel(final TMapPoint tmappoint, final int zoom, final findReverseLabelCallBack callback) {
		new Thread() {
			public void run() {
				TMapLabelInfo labelitem = new TMapLabelInfo();
				
				StringBuilder uri = new StringBuilder();
				// Clamps zoom into 15..19 for reqLevel. Examples: zoom 12 gives 15, zoom 21 gives
				// 19, and zoom 17 stays 17.
				int reqLevel = 15;
				if (zoom < 15) {
					reqLevel = 15;
				} else if (zoom > 19) {
					reqLevel = 19;
				} else {
					reqLevel = zoom;
				}
				
				try {
					// 요청 URL 생성
					uri.append(dataUrl); 
					uri.append("geo/reverseLabel?");
					uri.append("version=1");
					uri.append("&format=xml");
					uri.append("&reqCoordType=WGS84GEO");
					uri.append("&resCoordType=WGS84GEO");
					uri.append("&bizAppId=1");
					uri.append("&centerLat=");
					// Coordinates are appended with StringBuilder's default double formatting and
					// are not URL-encoded.
					uri.append(tmappoint.getLatitude());
					uri.append("&centerLon=");
					uri.append(tmappoint.getLongitude());
					uri.append("&reqLevel=");
					uri.append(reqLevel);
					
					// URL 접근하기
					Document doc = getDownloadFromUrl(uri.toString(), "findReverseLabel");
					// Each poiInfo element overwrites the same labelitem fields, so with several
					// elements only the last one survives.
					if (doc != null) {
						NodeList list = doc.getElementsByTagName("poiInfo");
						for (int i = 0; i < list.getLength(); i++) {
							Element item = (Element) list.item(i);
							labelitem.id = HttpConnect.getContentFromNode(item, "id");
							labelitem.labelLat = HttpConnect.getContentFromNode(item, "poiLat");
							labelitem.labelLon = HttpConnect.getContentFromNode(item, "poiLon");
							labelitem.labelName = HttpConnect.getContentFromNode(item, "name");
						}
					}
					// Called even when doc is null, handing over a TMapLabelInfo with its initial
					// field values.
					callback.onReverseLabelCallBack(labelitem);
				} catch (Exception e) {
				}
			}
		}.start();
	}
	
	/**
	 * 
	 * @param lat
	 * @param lon
	 * @return 주소를 반환 합니다.
	 * @see 위도와 경도를 받아 주소를 알려 줍니다.
	 * @throws MalformedURLException
	 * @throws IOException
	 * @throws ParserConfigurationException
	 * @throws FactoryConfigurationError
	 * @throws SAXException
	 */
	public String convertGpsToAddress(double lat, double lon) throws MalformedURLException, IOException, ParserConfigurationException,
			FactoryConfigurationError, SAXException {
		// Coordinates outside the box are rejected with a log warning and null, before any network
		// call.
		if (!this.checkBoundary(lat, lon)) {
			Log.w("SKT", "convertGpsToAddress 의 요청 좌표가 허용범위를 벗어났습니다.");
			return null;
		}

		String Adress = null;
		// Coordinates are turned into text with Double.toString and then URL-encoded. For 37.5665
		// the result stays "37.5665", because digits and dots need no escaping.
		String strLat = java.net.URLEncoder.encode(Double.toString(lat), "UTF-8");
		String strLon = java.net.URLEncoder.encode(Double.toString(lon), "UTF-8");
		// addressType is fixed to A02 here, unlike reverseGeocoding, which takes it from the
		// caller.
		Document doc = getDownloadFromUrl(dataUrl + "geo/reversegeocoding?" + "version=1&coordType=" + "WGS84GEO" + "&addressType=A02"
				+ "&format=" + "xml" + "&lat=" + strLat + "&lon=" + strLon, "convertGpsToAddress");

		if (doc != null) {
			NodeList list = doc.getElementsByTagName("addressInfo");
			// Each addressInfo overwrites Adress, so the last element wins. With none, the method
			// returns null.
			for (int i = 0; i < list.getLength(); i++) {
				Element item = (Element) list.item(i);
				Adress = HttpConnect.getContentFromNode(item, "fullAddress");
			}
			return Adress;
		} else
			return null;
	}

	/**
	 * 
	 * @param lat
	 * @param lon
	 * @param addressListener
	 * @see 위도와 경도를 받아 주소를 알려 줍니다.
	 */
	public void convertGpsToAddress(final double lat, final double lon, final ConvertGPSToAddressListenerCallback addressListener) {
		// Out-of-range input is answered on the caller's thread before returning, so the listener
		// may run synchronously with null.
		if (!this.checkBoundary(lat, lon)) {
			Log.w("SKT", "convertGpsToAddress 의 요청 좌표가 허용범위를 벗어났습니다.");
			addressListener.onConvertToGPSToAddress(null);
			return;
		}

		// The request runs on a new Thread. Any exception there, runtime ones included, is
		// swallowed, and the listener is then not called.
		new Thread() {
			public void run() {
				try {
					String Adress = null;
					String strLat = java.net.URLEncoder.encode(Double.toString(lat), "UTF-8");
					String strLon = java.net.URLEncoder.encode(Double.toString(lon), "UTF-8");

					// Same URL as the blocking overload, with addressType fixed to A02.
					Document doc = getDownloadFromUrl(dataUrl + "geo/reversegeocoding?" + "version=1&coordType=" + "WGS84GEO"
							+ "&addressType=A02" + "&format=" + "xml" + "&lat=" + strLat + "&lon=" + strLon, "convertGpsToAddress");

					if (doc != null) {
						NodeList list = doc.getElementsByTagName("addressInfo");
						for (int i = 0; i < list.getLength(); i++) {
							Element item = (Element) list.item(i);
							Adress = HttpConnect.getContentFromNode(item, "fullAddress");
						}
					} else
						Adress = null;

					addressListener.onConvertToGPSToAddress(Adress);
				} catch (Exception e) {
				}
			}
		}.start();
	}

	/**
	 * 
	 * @param lat
	 * @param lon
	 * @param addressType
	 * @return 주소를 반환 합니다.
	 * @see 위도와 경도를 받아 주소를 알려 줍니다.
	 * @throws MalformedURLException
	 * @throws IOException
	 * @throws ParserConfigurationException
	 * @throws FactoryConfigurationError
	 * @throws SAXException
	 */
	public TMapAddressInfo reverseGeocoding(double lat, double lon, String addressType) throws MalformedURLException, IOException,
			ParserConfigurationException, FactoryConfigurationError, SAXException {
		// Same bounds rule as convertGpsToAddress: log a warning and return null for points
		// outside the box.
		if (!this.checkBoundary(lat, lon)) {
			Log.w("SKT", "reverseGeocoding 의 요청 좌표가 허용범위를 벗어났습니다.");
			return null;
		}

		TMapAddressInfo addressinfo = new TMapAddressInfo();
		String strLat = java.net.URLEncoder.encode(Double.toString(lat), "UTF-8");
		String strLon = java.net.URLEncoder.encode(Double.toString(lon), "UTF-8");
		// addressType is URL-encoded and sent as given. URLEncoder.encode throws
		// NullPointerException for a null value.
		String strType = java.net.URLEncoder.encode(addressType, "UTF-8");
		
		Document doc = getDownloadFromUrl(dataUrl + "geo/reversegeocoding?" + "version=1&coordType=" + "WGS84GEO" + "&format=" + "xml"
				+ "&lat=" + strLat + "&lon=" + strLon + "&addressType=" + strType, "reverseGeocoding");

		// All listed fields come from the last addressInfo element. When the document has none, a
		// new TMapAddressInfo with default fields is returned rather than null. Null comes back
		// only when no document was produced.
		if (doc != null) {
			NodeList list = doc.getElementsByTagName("addressInfo");
			for (int i = 0; i < list.getLength(); i++) {
				Element item = (Element) list.item(i);

				addressinfo.strFullAddress = HttpConnect.getContentFromNode(item, "fullAddress");
				addressinfo.strAddressType = HttpConnect.getContentFromNode(item, "addressType");
				addressinfo.strCity_do = HttpConnect.getContentFromNode(item, "city_do");
				addressinfo.strGu_gun = HttpConnect.getContentFromNode(item, "gu_gun");
				addressinfo.strLegalDong = HttpConnect.getContentFromNode(item, "legalDong");
				addressinfo.strLegalDongCode = HttpConnect.getContentFromNode(item, "legalDongCode");
				addressinfo.strRi = HttpConnect.getContentFromNode(item, "ri");
				addressinfo.strRoadName = HttpConnect.getContentFromNode(item, "roadName");
				addressinfo.strBuildingIndex = HttpConnect.getContentFromNode(item, "buildingIndex");
				addressinfo.strBuildingName = HttpConnect.getContentFromNode(item, "buildingName");
				addressinfo.strMappingDistance = HttpConnect.getContentFromNode(item, "mappingDistance");

				addressinfo.strRoadCode = HttpConnect.getContentFromNode(item, "roadCode");
				addressinfo.strBunji = HttpConnect.getContentFromNode(item, "bunji");
			}

			return addressinfo;
		} else
			return null;
	}

	/**
	 * 
	 * @param lat
	 * @param lon
	 * @param addressType
	 * @param addressListener
	 * @see 위도와 경도를 받아 주소를 알려 줍니다.
	 */
	public void reverseGeocoding(final double lat, final double lon, final String addressType,
			final reverseGeocodingListenerCallback addressListener) {
		// Out-of-range points are answered with null on the caller's thread, before any worker
		// starts.
		if (!this.checkBoundary(lat, lon)) {
			Log.w("SKT", "reverseGeocoding 의 요청 좌표가 허용범위를 벗어났습니다.");
			addressListener.onReverseGeocoding(null);
			return;
		}

		new Thread() {
			public void run() {
				try {
					TMapAddressInfo addressinfo = new TMapAddressInfo();
					String strLat = java.net.URLEncoder.encode(Double.toString(lat), "UTF-8");
					String strLon = java.net.URLEncoder.encode(Double.toString(lon), "UTF-8");
					String strType = java.net.URLEncoder.encode(addressType, "UTF-8");
					
					Document doc = getDownloadFromUrl(dataUrl + "geo/reversegeocoding?" + "version=1&coordType=" + "WGS84GEO"
							+ "&format=" + "xml" + "&lat=" + strLat + "&lon=" + strLon + "&addressType=" + strType, "reverseGeocoding");

					// Fills the same fields as the blocking overload. A null document becomes a
					// null result passed to the listener.
					if (doc != null) {
						NodeList list = doc.getElementsByTagName("addressInfo");
						for (int i = 0; i < list.getLength(); i++) {
							Element item = (Element) list.item(i);

							addressinfo.strFullAddress = HttpConnect.getContentFromNode(item, "fullAddress");
							addressinfo.strAddressType = HttpConnect.getContentFromNode(item, "addressType");
							addressinfo.strCity_do = HttpConnect.getContentFromNode(item, "city_do");
							addressinfo.strGu_gun = HttpConnect.getContentFromNode(item, "gu_gun");
							addressinfo.strLegalDong = HttpConnect.getContentFromNode(item, "legalDong");
							addressinfo.strLegalDongCode = HttpConnect.getContentFromNode(item, "legalDongCode");
							addressinfo.strRi = HttpConnect.getContentFromNode(item, "ri");
							addressinfo.strRoadName = HttpConnect.getContentFromNode(item, "roadName");
							addressinfo.strBuildingIndex = HttpConnect.getContentFromNode(item, "buildingIndex");
							addressinfo.strBuildingName = HttpConnect.getContentFromNode(item, "buildingName");
							addressinfo.strMappingDistance = HttpConnect.getContentFromNode(item, "mappingDistance");

							addressinfo.strRoadCode = HttpConnect.getContentFromNode(item, "roadCode");
							addressinfo.strBunji = HttpConnect.getContentFromNode(item, "bunji");

						}
					} else
						addressinfo = null;

					addressListener.onReverseGeocoding(addressinfo);
				} catch (java.lang.RuntimeException r) {
					throw r;
				} catch (Exception e) {
				}
			}
		}.start();
	}
	
	/**
	 * 
	 * @param data
	 * @return POI(Point Of Interest: 주변관심지점) 검색
	 * @see 이름으로 주변관심지점 검색
	 * @throws MalformedURLException
	 * @throws IOException
	 * @throws ParserConfigurationException
	 * @throws FactoryConfigurationError
	 * @throws SAXException
	 */
	public ArrayList<TMapPOIItem> findAllPOI(String data) throws MalformedURLException, IOException, ParserConfigurationException,
			FactoryConfigurationError, SAXException {

		// Keyword search across all POI types, using the server's default result count.
		ArrayList<TMapPOIItem> allpoi = new ArrayList<TMapPOIItem>();

		// The keyword is UTF-8 URL-encoded, so spaces become + and non-ASCII text becomes %XX
		// sequences.
		String encodedData = java.net.URLEncoder.encode(data, "UTF-8");

		Document doc = getDownloadFromUrl(dataUrl + "pois?" + "version=1" + "&searchType=all" + "&resCoordType=" + "WGS84GEO" + "&format="
				+ "xml" + "&searchKeyword=" + encodedData, "findAllPOI");
		if (doc != null) {
			NodeList list = doc.getElementsByTagName("poi");
			// Zero <poi> elements yields null rather than an empty list, so callers must check for
			// null.
			if (list.getLength() >= 1) {
				for (int i = 0; i < list.getLength(); i++) {
					TMapPOIItem poiitem = new TMapPOIItem();

					Element item = (Element) list.item(i);

					// Each TMapPOIItem field is filled from the child tag of the same name through
					// HttpConnect.getContentFromNode. There is one item per <poi>, in document
					// order.
					poiitem.id = HttpConnect.getContentFromNode(item, "id");
					poiitem.name = HttpConnect.getContentFromNode(item, "name");
					poiitem.telNo = HttpConnect.getContentFromNode(item, "telNo");
					poiitem.frontLat = HttpConnect.getContentFromNode(item, "frontLat");
					poiitem.frontLon = HttpConnect.getContentFromNode(item, "frontLon");
					poiitem.noorLat = HttpConnect.getContentFromNode(item, "noorLat");
					poiitem.noorLon = HttpConnect.getContentFromNode(item, "noorLon");
					poiitem.upperAddrName = HttpConnect.getContentFromNode(item, "upperAddrName");
					poiitem.middleAddrName = HttpConnect.getContentFromNode(item, "middleAddrName");
					poiitem.lowerAddrName = HttpConnect.getContentFromNode(item, "lowerAddrName");
					poiitem.detailAddrName = HttpConnect.getContentFromNode(item, "detailAddrName");
					poiitem.firstNo = HttpConnect.getContentFromNode(item, "firstNo");
					poiitem.secondNo = HttpConnect.getContentFromNode(item, "secondNo");
					poiitem.upperBizName = HttpConnect.getContentFromNode(item, "upperBizName");
					poiitem.middleBizName = HttpConnect.getContentFromNode(item, "middleBizName");
					poiitem.lowerBizName = HttpConnect.getContentFromNode(item, "lowerBizName");
					poiitem.rpFlag = HttpConnect.getContentFromNode(item, "rpFlag");
					poiitem.parkFlag = HttpConnect.getContentFromNode(item, "parkFlag");
					poiitem.detailInfoFlag = HttpConnect.getContentFromNode(item, "detailInfoFlag");
					poiitem.desc = HttpConnect.getContentFromNode(item, "desc");

					// distance and radius are kept as text, like every other field of the item.
					poiitem.distance = HttpConnect.getContentFromNode(item, "distance");
					poiitem.radius = HttpConnect.getContentFromNode(item, "radius");

					allpoi.add(poiitem);
				}

				return allpoi;
			} else
				return null;
		} else
			return null;
	}

	/**
	 * 
	 * @param data
	 * @param nSearchCount
	 * @return POI(Point Of Interest: 주변관심지점) 검색
	 * @see 이름으로 주변관심지점 검색
	 * @throws MalformedURLException
	 * @throws IOException
	 * @throws ParserConfigurationException
	 * @throws FactoryConfigurationError
	 * @throws SAXException
	 */
	public ArrayList<TMapPOIItem> findAllPOI(String data, int nSearchCount) throws MalformedURLException, IOException,
			ParserConfigurationException, FactoryConfigurationError, SAXException {

		ArrayList<TMapPOIItem> allpoi = new ArrayList<TMapPOIItem>();

		String encodedData = java.net.URLEncoder.encode(data, "UTF-8");
		StringBuilder uri = new StringBuilder();

		uri.append(dataUrl);
		uri.append("pois?version=1&searchType=all&resCoordType=WGS84GEO&format=xml");
		uri.append("&searchKeyword=");
		uri.append(encodedData);

		// Clamps the count to at most 200 and replaces non-positive values with 20. Examples: 0
		// gives 20, 500 gives 200, and 50 stays 50.
		if (nSearchCount <= 0)
			nSearchCount = 20;
		else if (nSearchCount > 200)
			nSearchCount = 200;

		uri.append("&count=");
		uri.append(nSearchCount);

		// The api label is the same as the one-argument form, so the response-code listener cannot
		// tell the two apart.
		Document doc = getDownloadFromUrl(uri.toString(), "findAllPOI");

		// Unlike the one-argument form, this overload returns an empty list, never null, when
		// there is no document or no match.
		if (doc != null) {
			NodeList list = doc.getElementsByTagName("poi");
			for (int i = 0; i < list.getLength(); i++) {
				TMapPOIItem poiitem = new TMapPOIItem();

				Element item = (Element) list.item(i);

				poiitem.id = HttpConnect.getContentFromNode(item, "id");
				poiitem.name = HttpConnect.getContentFromNode(item, "name");
				poiitem.telNo = HttpConnect.getContentFromNode(item, "telNo");
				poiitem.frontLat = HttpConnect.getContentFromNode(item, "frontLat");
				poiitem.frontLon = HttpConnect.getContentFromNode(item, "frontLon");
				poiitem.noorLat = HttpConnect.getContentFromNode(item, "noorLat");
				poiitem.noorLon = HttpConnect.getContentFromNode(item, "noorLon");
				poiitem.upperAddrName = HttpConnect.getContentFromNode(item, "upperAddrName");
				poiitem.middleAddrName = HttpConnect.getContentFromNode(item, "middleAddrName");
				poiitem.lowerAddrName = HttpConnect.getContentFromNode(item, "lowerAddrName");
				poiitem.detailAddrName = HttpConnect.getContentFromNode(item, "detailAddrName");
				poiitem.firstNo = HttpConnect.getContentFromNode(item, "firstNo");
				poiitem.secondNo = HttpConnect.getContentFromNode(item, "secondNo");
				poiitem.upperBizName = HttpConnect.getContentFromNode(item, "upperBizName");
				poiitem.middleBizName = HttpConnect.getContentFromNode(item, "middleBizName");
				poiitem.lowerBizName = HttpConnect.getContentFromNode(item, "lowerBizName");
				poiitem.rpFlag = HttpConnect.getContentFromNode(item, "rpFlag");
				poiitem.parkFlag = HttpConnect.getContentFromNode(item, "parkFlag");
				poiitem.detailInfoFlag = HttpConnect.getContentFromNode(item, "detailInfoFlag");
				poiitem.desc = HttpConnect.getContentFromNode(item, "desc");

				poiitem.distance = HttpConnect.getContentFromNode(item, "distance");
				poiitem.radius = HttpConnect.getContentFromNode(item, "radius");

				allpoi.add(poiitem);
			}
		}

		return allpoi;
	}

	/**
	 * 
	 * @param data
	 * @param findAllPoiListener
	 * @see 이름으로 주변관심지점 검색
	 */
	public void findAllPOI(final String data, final FindAllPOIListenerCallback findAllPoiListener) {

		// Runs the default-count search on a new Thread and hands the list to the listener. A
		// missing document and an empty result both give an empty list.
		new Thread() {
			public void run() {
				try {

					ArrayList<TMapPOIItem> allpoi = new ArrayList<TMapPOIItem>();

					String encodedData = java.net.URLEncoder.encode(data, "UTF-8");

					Document doc = getDownloadFromUrl(dataUrl + "pois?" + "version=1" + "&searchType=all" + "&resCoordType=" + "WGS84GEO"
							+ "&format=" + "xml" + "&searchKeyword=" + encodedData, "findAllPOI");

					if (doc != null) {
						NodeList list = doc.getElementsByTagName("poi");
						for (int i = 0; i < list.getLength(); i++) {
							TMapPOIItem poiitem = new TMapPOIItem();

							Element item = (Element) list.item(i);

							poiitem.id = HttpConnect.getContentFromNode(item, "id");
							poiitem.name = HttpConnect.getContentFromNode(item, "name");
							poiitem.telNo = HttpConnect.getContentFromNode(item, "telNo");
							poiitem.frontLat = HttpConnect.getContentFromNode(item, "frontLat");
							poiitem.frontLon = HttpConnect.getContentFromNode(item, "frontLon");
							poiitem.noorLat = HttpConnect.getContentFromNode(item, "noorLat");
							poiitem.noorLon = HttpConnect.getContentFromNode(item, "noorLon");
							poiitem.upperAddrName = HttpConnect.getContentFromNode(item, "upperAddrName");
							poiitem.middleAddrName = HttpConnect.getContentFromNode(item, "middleAddrName");
							poiitem.lowerAddrName = HttpConnect.getContentFromNode(item, "lowerAddrName");
							poiitem.detailAddrName = HttpConnect.getContentFromNode(item, "detailAddrName");
							poiitem.firstNo = HttpConnect.getContentFromNode(item, "firstNo");
							poiitem.secondNo = HttpConnect.getContentFromNode(item, "secondNo");
							poiitem.upperBizName = HttpConnect.getContentFromNode(item, "upperBizName");
							poiitem.middleBizName = HttpConnect.getContentFromNode(item, "middleBizName");
							poiitem.lowerBizName = HttpConnect.getContentFromNode(item, "lowerBizName");
							poiitem.rpFlag = HttpConnect.getContentFromNode(item, "rpFlag");
							poiitem.parkFlag = HttpConnect.getContentFromNode(item, "parkFlag");
							poiitem.detailInfoFlag = HttpConnect.getContentFromNode(item, "detailInfoFlag");
							poiitem.desc = HttpConnect.getContentFromNode(item, "desc");

							poiitem.distance = HttpConnect.getContentFromNode(item, "distance");
							poiitem.radius = HttpConnect.getContentFromNode(item, "radius");

							allpoi.add(poiitem);
						}
					}
					// Reached only when no exception occurred. Runtime exceptions are rethrown
					// below and checked ones are swallowed; neither path calls the listener.
					findAllPoiListener.onFindAllPOI(allpoi);
				} catch (java.lang.RuntimeException r) {
					throw r;
				} catch (Exception e) {
				}
			}
		}.start();
	}

	/**
	 * 
	 * @param data
	 * @param nSearchCount
	 * @param findAllPoiListener
	 * @see 이름으로 주변관심지점 검색
	 */
	public void findAllPOI(final String data, final int nSearchCount, final FindAllPOIListenerCallback findAllPoiListener) {

		new Thread() {
			public void run() {
				try {

					ArrayList<TMapPOIItem> allpoi = new ArrayList<TMapPOIItem>();

					String encodedData = java.net.URLEncoder.encode(data, "UTF-8");
					StringBuilder uri = new StringBuilder();

					uri.append(dataUrl);
					uri.append("pois?version=1&searchType=all&resCoordType=WGS84GEO&format=xml");
					uri.append("&searchKeyword=");
					uri.append(encodedData);

					// Same clamping as the blocking overload, applied while appending:
					// non-positive values become 20 and values above 200 become 200.
					if (nSearchCount <= 0) {
						uri.append("&count=");
						uri.append(20);
					} else if (nSearchCount > 200) {
						uri.append("&count=");
						uri.append(200);
					} else {
						uri.append("&count=");
						uri.append(nSearchCount);
					}

					Document doc = getDownloadFromUrl(uri.toString(), "findAllPOI");

					if (doc != null) {

						NodeList list = doc.getElementsByTagName("poi");

						for (int i = 0; i < list.getLength(); i++) {
							TMapPOIItem poiitem = new TMapPOIItem();

							Element item = (Element) list.item(i);

							poiitem.id = HttpConnect.getContentFromNode(item, "id");
							poiitem.name = HttpConnect.getContentFromNode(item, "name");
							poiitem.telNo = HttpConnect.getContentFromNode(item, "telNo");
							poiitem.frontLat = HttpConnect.getContentFromNode(item, "frontLat");
							poiitem.frontLon = HttpConnect.getContentFromNode(item, "frontLon");
							poiitem.noorLat = HttpConnect.getContentFromNode(item, "noorLat");
							poiitem.noorLon = HttpConnect.getContentFromNode(item, "noorLon");
							poiitem.upperAddrName = HttpConnect.getContentFromNode(item, "upperAddrName");
							poiitem.middleAddrName = HttpConnect.getContentFromNode(item, "middleAddrName");
							poiitem.lowerAddrName = HttpConnect.getContentFromNode(item, "lowerAddrName");
							poiitem.detailAddrName = HttpConnect.getContentFromNode(item, "detailAddrName");
							poiitem.firstNo = HttpConnect.getContentFromNode(item, "firstNo");
							poiitem.secondNo = HttpConnect.getContentFromNode(item, "secondNo");
							poiitem.upperBizName = HttpConnect.getContentFromNode(item, "upperBizName");
							poiitem.middleBizName = HttpConnect.getContentFromNode(item, "middleBizName");
							poiitem.lowerBizName = HttpConnect.getContentFromNode(item, "lowerBizName");
							poiitem.rpFlag = HttpConnect.getContentFromNode(item, "rpFlag");
							poiitem.parkFlag = HttpConnect.getContentFromNode(item, "parkFlag");
							poiitem.detailInfoFlag = HttpConnect.getContentFromNode(item, "detailInfoFlag");
							poiitem.desc = HttpConnect.getContentFromNode(item, "desc");

							poiitem.distance = HttpConnect.getContentFromNode(item, "distance");
							poiitem.radius = HttpConnect.getContentFromNode(item, "radius");

							allpoi.add(poiitem);
						}
					}

					// Always a non-null list on this path, empty when nothing was found or
					// downloaded.
					findAllPoiListener.onFindAllPOI(allpoi);
				} catch (java.lang.RuntimeException r) {
					throw r;
				} catch (Exception e) {
				}
			}
		}.start();
	}

	/**
	 * 
	 * @param data
	 * @return POI(Point Of Interest: 주변관심지점) 검색
	 * @see 주소로 주변관심지점 검색
	 * @throws MalformedURLException
	 * @throws IOException
	 * @throws ParserConfigurationException
	 * @throws FactoryConfigurationError
	 * @throws SAXException
	 */
	public ArrayList<TMapPOIItem> findAddressPOI(String data) throws MalformedURLException, IOException, ParserConfigurationException,
			FactoryConfigurationError, SAXException {

		// Sends exactly the same query as findAllPOI. Only the api label passed to the download
		// helper differs, and that label is what the response-code listener sees.
		ArrayList<TMapPOIItem> allpoi = new ArrayList<TMapPOIItem>();

		String encodedData = java.net.URLEncoder.encode(data, "UTF-8");

		Document doc = getDownloadFromUrl(dataUrl + "pois?" + "version=1" + "&searchType=all" + "&resCoordType=" + "WGS84GEO" + "&format="
				+ "xml" + "&searchKeyword=" + encodedData, "findAddressPOI");
		if (doc != null) {
			NodeList list = doc.getElementsByTagName("poi");
			// Null both for no matches and for no document, matching findAllPOI(String).
			if (list.getLength() >= 1) { // 검색결과 없는경우 예외처리
				for (int i = 0; i < list.getLength(); i++) {
					TMapPOIItem poiitem = new TMapPOIItem();

					Element item = (Element) list.item(i);

					poiitem.id = HttpConnect.getContentFromNode(item, "id");
					poiitem.name = HttpConnect.getContentFromNode(item, "name");
					poiitem.telNo = HttpConnect.getContentFromNode(item, "telNo");
					poiitem.frontLat = HttpConnect.getContentFromNode(item, "frontLat");
					poiitem.frontLon = HttpConnect.getContentFromNode(item, "frontLon");
					poiitem.noorLat = HttpConnect.getContentFromNode(item, "noorLat");
					poiitem.noorLon = HttpConnect.getContentFromNode(item, "noorLon");
					poiitem.upperAddrName = HttpConnect.getContentFromNode(item, "upperAddrName");
					poiitem.middleAddrName = HttpConnect.getContentFromNode(item, "middleAddrName");
					poiitem.lowerAddrName = HttpConnect.getContentFromNode(item, "lowerAddrName");
					poiitem.detailAddrName = HttpConnect.getContentFromNode(item, "detailAddrName");
					poiitem.firstNo = HttpConnect.getContentFromNode(item, "firstNo");
					poiitem.secondNo = HttpConnect.getContentFromNode(item, "secondNo");
					poiitem.upperBizName = HttpConnect.getContentFromNode(item, "upperBizName");
					poiitem.middleBizName = HttpConnect.getContentFromNode(item, "middleBizName");
					poiitem.lowerBizName = HttpConnect.getContentFromNode(item, "lowerBizName");
					poiitem.rpFlag = HttpConnect.getContentFromNode(item, "rpFlag");
					poiitem.parkFlag = HttpConnect.getContentFromNode(item, "parkFlag");
					poiitem.detailInfoFlag = HttpConnect.getContentFromNode(item, "detailInfoFlag");
					poiitem.desc = HttpConnect.getContentFromNode(item, "desc");

					poiitem.distance = HttpConnect.getContentFromNode(item, "distance");
					poiitem.radius = HttpConnect.getContentFromNode(item, "radius");

					allpoi.add(poiitem);
				}

				return allpoi;
			} else
				return null;

		} else
			return null;
	}

	/**
	 * 
	 * @param data
	 * @param nSearchCount
	 * @result POI(Point Of Interest: 주변관심지점) 검색
	 * @see 주소로 주변관심지점 검색
	 * @throws MalformedURLException
	 * @throws IOException
	 * @throws ParserConfigurationException
	 * @throws FactoryConfigurationError
	 * @throws SAXException
	 */
	public ArrayList<TMapPOIItem> findAddressPOI(String data, int nSearchCount) throws MalformedURLException, IOException,
			ParserConfigurationException, FactoryConfigurationError, SAXException {

		ArrayList<TMapPOIItem> allpoi = new ArrayList<TMapPOIItem>();

		String encodedData = java.net.URLEncoder.encode(data, "UTF-8");
		StringBuilder uri = new StringBuilder();

		uri.append(dataUrl);
		uri.append("pois?version=1&searchType=all&resCoordType=WGS84GEO&format=xml");
		uri.append("&searchKeyword=");
		uri.append(encodedData);

		// Count clamping as in findAllPOI: at most 200, with 0 or below replaced by 20.
		if (nSearchCount <= 0)
			nSearchCount = 20;
		else if (nSearchCount > 200)
			nSearchCount = 200;

		uri.append("&count=");
		uri.append(nSearchCount);

		Document doc = getDownloadFromUrl(uri.toString(), "findAddressPOI");
		if (doc != null) {
			NodeList list = doc.getElementsByTagName("poi");
			// Zero matches yields null here too, although the result list was already allocated.
			if (list.getLength() >= 1) { // 검색결과 없는경우 예외처리
				for (int i = 0; i < list.getLength(); i++) {
					TMapPOIItem poiitem = new TMapPOIItem();

					Element item = (Element) list.item(i);

					poiitem.id = HttpConnect.getContentFromNode(item, "id");
					poiitem.name = HttpConnect.getContentFromNode(item, "name");
					poiitem.telNo = HttpConnect.getContentFromNode(item, "telNo");
					poiitem.frontLat = HttpConnect.getContentFromNode(item, "frontLat");
					poiitem.frontLon = HttpConnect.getContentFromNode(item, "frontLon");
					poiitem.noorLat = HttpConnect.getContentFromNode(item, "noorLat");
					poiitem.noorLon = HttpConnect.getContentFromNode(item, "noorLon");
					poiitem.upperAddrName = HttpConnect.getContentFromNode(item, "upperAddrName");
					poiitem.middleAddrName = HttpConnect.getContentFromNode(item, "middleAddrName");
					poiitem.lowerAddrName = HttpConnect.getContentFromNode(item, "lowerAddrName");
					poiitem.detailAddrName = HttpConnect.getContentFromNode(item, "detailAddrName");
					poiitem.firstNo = HttpConnect.getContentFromNode(item, "firstNo");
					poiitem.secondNo = HttpConnect.getContentFromNode(item, "secondNo");
					poiitem.upperBizName = HttpConnect.getContentFromNode(item, "upperBizName");
					poiitem.middleBizName = HttpConnect.getContentFromNode(item, "middleBizName");
					poiitem.lowerBizName = HttpConnect.getContentFromNode(item, "lowerBizName");
					poiitem.rpFlag = HttpConnect.getContentFromNode(item, "rpFlag");
					poiitem.parkFlag = HttpConnect.getContentFromNode(item, "parkFlag");
					poiitem.detailInfoFlag = HttpConnect.getContentFromNode(item, "detailInfoFlag");
					poiitem.desc = HttpConnect.getContentFromNode(item, "desc");

					poiitem.distance = HttpConnect.getContentFromNode(item, "distance");
					poiitem.radius = HttpConnect.getContentFromNode(item, "radius");

					allpoi.add(poiitem);
				}

				return allpoi;
			} else
				return null;

		} else
			return null;
	}

	/**
	 * 
	 * @param data
	 * @param findAddressPOIListener
	 *            FindAddressPOIListener
	 * @see 주소로 주변관심지점 검색
	 */
	public void findAddressPOI(final String data, final FindAddressPOIListenerCallback findAddressPOIListener) {

		// Worker form of the default-count address search, on a new Thread.
		new Thread() {
			public void run() {
				try {

					ArrayList<TMapPOIItem> allpoi = new ArrayList<TMapPOIItem>();

					String encodedData = java.net.URLEncoder.encode(data, "UTF-8");

					Document doc = getDownloadFromUrl(dataUrl + "pois?" + "version=1" + "&searchType=all" + "&resCoordType=" + "WGS84GEO"
							+ "&format=" + "xml" + "&searchKeyword=" + encodedData, "findAddressPOI");

					if (doc != null) {
						NodeList list = doc.getElementsByTagName("poi");

						for (int i = 0; i < list.getLength(); i++) {
							TMapPOIItem poiitem = new TMapPOIItem();

							Element item = (Element) list.item(i);

							poiitem.id = HttpConnect.getContentFromNode(item, "id");
							poiitem.name = HttpConnect.getContentFromNode(item, "name");
							poiitem.telNo = HttpConnect.getContentFromNode(item, "telNo");
							poiitem.frontLat = HttpConnect.getContentFromNode(item, "frontLat");
							poiitem.frontLon = HttpConnect.getContentFromNode(item, "frontLon");
							poiitem.noorLat = HttpConnect.getContentFromNode(item, "noorLat");
							poiitem.noorLon = HttpConnect.getContentFromNode(item, "noorLon");
							poiitem.upperAddrName = HttpConnect.getContentFromNode(item, "upperAddrName");
							poiitem.middleAddrName = HttpConnect.getContentFromNode(item, "middleAddrName");
							poiitem.lowerAddrName = HttpConnect.getContentFromNode(item, "lowerAddrName");
							poiitem.detailAddrName = HttpConnect.getContentFromNode(item, "detailAddrName");
							poiitem.firstNo = HttpConnect.getContentFromNode(item, "firstNo");
							poiitem.secondNo = HttpConnect.getContentFromNode(item, "secondNo");
							poiitem.upperBizName = HttpConnect.getContentFromNode(item, "upperBizName");
							poiitem.middleBizName = HttpConnect.getContentFromNode(item, "middleBizName");
							poiitem.lowerBizName = HttpConnect.getContentFromNode(item, "lowerBizName");
							poiitem.rpFlag = HttpConnect.getContentFromNode(item, "rpFlag");
							poiitem.parkFlag = HttpConnect.getContentFromNode(item, "parkFlag");
							poiitem.detailInfoFlag = HttpConnect.getContentFromNode(item, "detailInfoFlag");
							poiitem.desc = HttpConnect.getContentFromNode(item, "desc");

							poiitem.distance = HttpConnect.getContentFromNode(item, "distance");
							poiitem.radius = HttpConnect.getContentFromNode(item, "radius");

							allpoi.add(poiitem);
						}
					} else
						allpoi = null;

					// The listener gets null when no document was produced, and an empty list when
					// the document had no <poi> elements.
					findAddressPOIListener.onFindAddressPOI(allpoi);
				} catch (java.lang.RuntimeException r) {
					throw r;
				} catch (Exception e) {
				}
			}
		}.start();
	}

	/**
	 * 
	 * @param data
	 * @param nSearchCount
	 * @param findAddressPOIListener
	 *            FindAddressPOIListener
	 * @see 주소로 주변관심지점 검색
	 */
	public void findAddressPOI(final String data, final int nSearchCount, final FindAddressPOIListenerCallback findAddressPOIListener) {

		new Thread() {
			public void run() {
				try {

					ArrayList<TMapPOIItem> allpoi = new ArrayList<TMapPOIItem>();

					String encodedData = java.net.URLEncoder.encode(data, "UTF-8");
					StringBuilder uri = new StringBuilder();

					uri.append(dataUrl);
					uri.append("pois?version=1&searchType=all&resCoordType=WGS84GEO&format=xml");
					uri.append("&searchKeyword=");
					uri.append(encodedData);

					// Clamps while appending: non-positive values send 20, values above 200 send
					// 200, anything else is sent as given.
					if (nSearchCount <= 0) {
						uri.append("&count=");
						uri.append(20);
					} else if (nSearchCount > 200) {
						uri.append("&count=");
						uri.append(200);
					} else {
						uri.append("&count=");
						uri.append(nSearchCount);
					}

					Document doc = getDownloadFromUrl(uri.toString(), "findAddressPOI");

					if (doc != null) {
						NodeList list = doc.getElementsByTagName("poi");
						for (int i = 0; i < list.getLength(); i++) {
							TMapPOIItem poiitem = new TMapPOIItem();
							Element item = (Element) list.item(i);

							poiitem.id = HttpConnect.getContentFromNode(item, "id");
							poiitem.name = HttpConnect.getContentFromNode(item, "name");
							poiitem.telNo = HttpConnect.getContentFromNode(item, "telNo");
							poiitem.frontLat = HttpConnect.getContentFromNode(item, "frontLat");
							poiitem.frontLon = HttpConnect.getContentFromNode(item, "frontLon");
							poiitem.noorLat = HttpConnect.getContentFromNode(item, "noorLat");
							poiitem.noorLon = HttpConnect.getContentFromNode(item, "noorLon");
							poiitem.upperAddrName = HttpConnect.getContentFromNode(item, "upperAddrName");
							poiitem.middleAddrName = HttpConnect.getContentFromNode(item, "middleAddrName");
							poiitem.lowerAddrName = HttpConnect.getContentFromNode(item, "lowerAddrName");
							poiitem.detailAddrName = HttpConnect.getContentFromNode(item, "detailAddrName");
							poiitem.firstNo = HttpConnect.getContentFromNode(item, "firstNo");
							poiitem.secondNo = HttpConnect.getContentFromNode(item, "secondNo");
							poiitem.upperBizName = HttpConnect.getContentFromNode(item, "upperBizName");
							poiitem.middleBizName = HttpConnect.getContentFromNode(item, "middleBizName");
							poiitem.lowerBizName = HttpConnect.getContentFromNode(item, "lowerBizName");
							poiitem.rpFlag = HttpConnect.getContentFromNode(item, "rpFlag");
							poiitem.parkFlag = HttpConnect.getContentFromNode(item, "parkFlag");
							poiitem.detailInfoFlag = HttpConnect.getContentFromNode(item, "detailInfoFlag");
							poiitem.desc = HttpConnect.getContentFromNode(item, "desc");

							poiitem.distance = HttpConnect.getContentFromNode(item, "distance");
							poiitem.radius = HttpConnect.getContentFromNode(item, "radius");

							allpoi.add(poiitem);
						}
					} else
						allpoi = null;

					// Null for no document, otherwise a list that may be empty.
					findAddressPOIListener.onFindAddressPOI(allpoi);
				} catch (java.lang.RuntimeException r) {
					throw r;
				} catch (Exception e) {
				}
			}
		}.start();
	}

	/**
	 * 
	 * @param data
	 * @return POI(Point Of Interest: 주변관심지점) 검색
	 * @see 타이틀로 주변관심지점 검색
	 * @throws MalformedURLException
	 * @throws IOException
	 * @throws ParserConfigurationException
	 * @throws FactoryConfigurationError
	 * @throws SAXException
	 */
	public ArrayList<TMapPOIItem> findTitlePOI(String data) throws MalformedURLException, IOException, ParserConfigurationException,
			FactoryConfigurationError, SAXException {

		// Title search also issues the findAllPOI query, labelled findTitlePOI for the
		// response-code report.
		ArrayList<TMapPOIItem> allpoi = new ArrayList<TMapPOIItem>();

		String encodedData = java.net.URLEncoder.encode(data, "UTF-8");

		Document doc = getDownloadFromUrl(dataUrl + "pois?" + "version=1" + "&searchType=all" + "&resCoordType=" + "WGS84GEO" + "&format="
				+ "xml" + "&searchKeyword=" + encodedData, "findTitlePOI");

		// Returns null only when no document came back. A document without <poi> elements yields
		// an empty list, unlike findAllPOI(String).
		if (doc != null) {
			NodeList list = doc.getElementsByTagName("poi");
			for (int i = 0; i < list.getLength(); i++) {
				TMapPOIItem poiitem = new TMapPOIItem();

				Element item = (Element) list.item(i);

				poiitem.id = HttpConnect.getContentFromNode(item, "id");
				poiitem.name = HttpConnect.getContentFromNode(item, "name");
				poiitem.telNo = HttpConnect.getContentFromNode(item, "telNo");
				poiitem.frontLat = HttpConnect.getContentFromNode(item, "frontLat");
				poiitem.frontLon = HttpConnect.getContentFromNode(item, "frontLon");
				poiitem.noorLat = HttpConnect.getContentFromNode(item, "noorLat");
				poiitem.noorLon = HttpConnect.getContentFromNode(item, "noorLon");
				poiitem.upperAddrName = HttpConnect.getContentFromNode(item, "upperAddrName");
				poiitem.middleAddrName = HttpConnect.getContentFromNode(item, "middleAddrName");
				poiitem.lowerAddrName = HttpConnect.getContentFromNode(item, "lowerAddrName");
				poiitem.detailAddrName = HttpConnect.getContentFromNode(item, "detailAddrName");
				poiitem.firstNo = HttpConnect.getContentFromNode(item, "firstNo");
				poiitem.secondNo = HttpConnect.getContentFromNode(item, "secondNo");
				poiitem.upperBizName = HttpConnect.getContentFromNode(item, "upperBizName");
				poiitem.middleBizName = HttpConnect.getContentFromNode(item, "middleBizName");
				poiitem.lowerBizName = HttpConnect.getContentFromNode(item, "lowerBizName");
				poiitem.rpFlag = HttpConnect.getContentFromNode(item, "rpFlag");
				poiitem.parkFlag = HttpConnect.getContentFromNode(item, "parkFlag");
				poiitem.detailInfoFlag = HttpConnect.getContentFromNode(item, "detailInfoFlag");
				poiitem.desc = HttpConnect.getContentFromNode(item, "desc");

				poiitem.distance = HttpConnect.getContentFromNode(item, "distance");
				poiitem.radius = HttpConnect.getContentFromNode(item, "radius");

				allpoi.add(poiitem);
			}
		} else
			return null;

		return allpoi;
	}

	/**
	 * 
	 * @param data
	 * @param nSearchCount
	 * @result POI(Point Of Interest: 주변관심지점) 검색
	 * @see 타이틀로 주변관심지점 검색
	 * @throws MalformedURLException
	 * @throws IOException
	 * @throws ParserConfigurationException
	 * @throws FactoryConfigurationError
	 * @throws SAXException
	 */
	public ArrayList<TMapPOIItem> findTitlePOI(String data, int nSearchCount) throws MalformedURLException, IOException,
			ParserConfigurationException, FactoryConfigurationError, SAXException {

		ArrayList<TMapPOIItem> allpoi = new ArrayList<TMapPOIItem>();

		String encodedData = java.net.URLEncoder.encode(data, "UTF-8");
		StringBuilder uri = new StringBuilder();

		uri.append(dataUrl);
		uri.append("pois?version=1&searchType=all&resCoordType=WGS84GEO&format=xml");
		uri.append("&searchKeyword=");
		uri.append(encodedData);

		if (nSearchCount <= 0)
			nSearchCount = 20;
		else if (nSearchCount > 200)
			nSearchCount = 200;

		uri.append("&count=");
		uri.append(nSearchCount);

		// Same rule as the one-argument form: null for no document, otherwise the possibly empty
		// list.
		Document doc = getDownloadFromUrl(uri.toString(), "findTitlePOI");

		if (doc != null) {

			NodeList list = doc.getElementsByTagName("poi");
			for (int i = 0; i < list.getLength(); i++) {
				TMapPOIItem poiitem = new TMapPOIItem();
				Element item = (Element) list.item(i);

				poiitem.id = HttpConnect.getContentFromNode(item, "id");
				poiitem.name = HttpConnect.getContentFromNode(item, "name");
				poiitem.telNo = HttpConnect.getContentFromNode(item, "telNo");
				poiitem.frontLat = HttpConnect.getContentFromNode(item, "frontLat");
				poiitem.frontLon = HttpConnect.getContentFromNode(item, "frontLon");
				poiitem.noorLat = HttpConnect.getContentFromNode(item, "noorLat");
				poiitem.noorLon = HttpConnect.getContentFromNode(item, "noorLon");
				poiitem.upperAddrName = HttpConnect.getContentFromNode(item, "upperAddrName");
				poiitem.middleAddrName = HttpConnect.getContentFromNode(item, "middleAddrName");
				poiitem.lowerAddrName = HttpConnect.getContentFromNode(item, "lowerAddrName");
				poiitem.detailAddrName = HttpConnect.getContentFromNode(item, "detailAddrName");
				poiitem.firstNo = HttpConnect.getContentFromNode(item, "firstNo");
				poiitem.secondNo = HttpConnect.getContentFromNode(item, "secondNo");
				poiitem.upperBizName = HttpConnect.getContentFromNode(item, "upperBizName");
				poiitem.middleBizName = HttpConnect.getContentFromNode(item, "middleBizName");
				poiitem.lowerBizName = HttpConnect.getContentFromNode(item, "lowerBizName");
				poiitem.rpFlag = HttpConnect.getContentFromNode(item, "rpFlag");
				poiitem.parkFlag = HttpConnect.getContentFromNode(item, "parkFlag");
				poiitem.detailInfoFlag = HttpConnect.getContentFromNode(item, "detailInfoFlag");
				poiitem.desc = HttpConnect.getContentFromNode(item, "desc");

				poiitem.distance = HttpConnect.getContentFromNode(item, "distance");
				poiitem.radius = HttpConnect.getContentFromNode(item, "radius");

				allpoi.add(poiitem);
			}
		} else
			return null;

		return allpoi;
	}

	/**
	 * 
	 * @param data
	 * @param findTitlePOIListener
	 *            FindTitlePOIListener
	 * @see 타이틀로 주변관심지점 검색
	 */
	public void findTitlePOI(final String data, final FindTitlePOIListenerCallback findTitlePOIListener) {

		new Thread() {
			public void run() {
				try {

					ArrayList<TMapPOIItem> allpoi = new ArrayList<TMapPOIItem>();

					String encodedData = java.net.URLEncoder.encode(data, "UTF-8");

					Document doc = getDownloadFromUrl(dataUrl + "pois?" + "version=1" + "&searchType=all" + "&resCoordType=" + "WGS84GEO"
							+ "&format=" + "xml" + "&searchKeyword=" + encodedData, "findTitlePOI");

					if (doc != null) {
						NodeList list = doc.getElementsByTagName("poi");
						for (int i = 0; i < list.getLength(); i++) {
							TMapPOIItem poiitem = new TMapPOIItem();

							Element item = (Element) list.item(i);

							poiitem.id = HttpConnect.getContentFromNode(item, "id");
							poiitem.name = HttpConnect.getContentFromNode(item, "name");
							poiitem.telNo = HttpConnect.getContentFromNode(item, "telNo");
							poiitem.frontLat = HttpConnect.getContentFromNode(item, "frontLat");
							poiitem.frontLon = HttpConnect.getContentFromNode(item, "frontLon");
							poiitem.noorLat = HttpConnect.getContentFromNode(item, "noorLat");
							poiitem.noorLon = HttpConnect.getContentFromNode(item, "noorLon");
							poiitem.upperAddrName = HttpConnect.getContentFromNode(item, "upperAddrName");
							poiitem.middleAddrName = HttpConnect.getContentFromNode(item, "middleAddrName");
							poiitem.lowerAddrName = HttpConnect.getContentFromNode(item, "lowerAddrName");
							poiitem.detailAddrName = HttpConnect.getContentFromNode(item, "detailAddrName");
							poiitem.firstNo = HttpConnect.getContentFromNode(item, "firstNo");
							poiitem.secondNo = HttpConnect.getContentFromNode(item, "secondNo");
							poiitem.upperBizName = HttpConnect.getContentFromNode(item, "upperBizName");
							poiitem.middleBizName = HttpConnect.getContentFromNode(item, "middleBizName");
							poiitem.lowerBizName = HttpConnect.getContentFromNode(item, "lowerBizName");
							poiitem.rpFlag = HttpConnect.getContentFromNode(item, "rpFlag");
							poiitem.parkFlag = HttpConnect.getContentFromNode(item, "parkFlag");
							poiitem.detailInfoFlag = HttpConnect.getContentFromNode(item, "detailInfoFlag");
							poiitem.desc = HttpConnect.getContentFromNode(item, "desc");

							poiitem.distance = HttpConnect.getContentFromNode(item, "distance");
							poiitem.radius = HttpConnect.getContentFromNode(item, "radius");

							allpoi.add(poiitem);
						}

					}

					// This overload never passes null: a missing document leaves the list empty.
					findTitlePOIListener.onFindTitlePOI(allpoi);
				} catch (java.lang.RuntimeException r) {
					throw r;
				} catch (Exception e) {
				}
			}
		}.start();
	}

	/**
	 * 
	 * @param data
	 * @param nSearchCount
	 * @param findTitlePOIListener
	 *            FindTitlePOIListener
	 * @see 타이틀로 주변관심지점 검색
	 */
	public void findTitlePOI(final String data, final int nSearchCount, final FindTitlePOIListenerCallback findTitlePOIListener) {

		new Thread() {
			public void run() {
				try {

					ArrayList<TMapPOIItem> allpoi = new ArrayList<TMapPOIItem>();

					String encodedData = java.net.URLEncoder.encode(data, "UTF-8");
					StringBuilder uri = new StringBuilder();

					uri.append(dataUrl);
					uri.append("pois?version=1&searchType=all&resCoordType=WGS84GEO&format=xml");
					uri.append("&searchKeyword=");
					uri.append(encodedData);

					if (nSearchCount <= 0) {
						uri.append("&count=");
						uri.append(20);
					} else if (nSearchCount > 200) {
						uri.append("&count=");
						uri.append(200);
					} else {
						uri.append("&count=");
						uri.append(nSearchCount);
					}

					Document doc = getDownloadFromUrl(uri.toString(), "findTitlePOI");

					if (doc != null) {
						NodeList list = doc.getElementsByTagName("poi");
						for (int i = 0; i < list.getLength(); i++) {
							TMapPOIItem poiitem = new TMapPOIItem();
							Element item = (Element) list.item(i);

							poiitem.id = HttpConnect.getContentFromNode(item, "id");
							poiitem.name = HttpConnect.getContentFromNode(item, "name");
							poiitem.telNo = HttpConnect.getContentFromNode(item, "telNo");
							poiitem.frontLat = HttpConnect.getContentFromNode(item, "frontLat");
							poiitem.frontLon = HttpConnect.getContentFromNode(item, "frontLon");
							poiitem.noorLat = HttpConnect.getContentFromNode(item, "noorLat");
							poiitem.noorLon = HttpConnect.getContentFromNode(item, "noorLon");
							poiitem.upperAddrName = HttpConnect.getContentFromNode(item, "upperAddrName");
							poiitem.middleAddrName = HttpConnect.getContentFromNode(item, "middleAddrName");
							poiitem.lowerAddrName = HttpConnect.getContentFromNode(item, "lowerAddrName");
							poiitem.detailAddrName = HttpConnect.getContentFromNode(item, "detailAddrName");
							poiitem.firstNo = HttpConnect.getContentFromNode(item, "firstNo");
							poiitem.secondNo = HttpConnect.getContentFromNode(item, "secondNo");
							poiitem.upperBizName = HttpConnect.getContentFromNode(item, "upperBizName");
							poiitem.middleBizName = HttpConnect.getContentFromNode(item, "middleBizName");
							poiitem.lowerBizName = HttpConnect.getContentFromNode(item, "lowerBizName");
							poiitem.rpFlag = HttpConnect.getContentFromNode(item, "rpFlag");
							poiitem.parkFlag = HttpConnect.getContentFromNode(item, "parkFlag");
							poiitem.detailInfoFlag = HttpConnect.getContentFromNode(item, "detailInfoFlag");
							poiitem.desc = HttpConnect.getContentFromNode(item, "desc");

							poiitem.distance = HttpConnect.getContentFromNode(item, "distance");
							poiitem.radius = HttpConnect.getContentFromNode(item, "radius");

							allpoi.add(poiitem);
						}
					} else
						allpoi = null;

					// This overload passes null when no document came back, unlike the
					// default-count callback form.
					findTitlePOIListener.onFindTitlePOI(allpoi);
				} catch (java.lang.RuntimeException r) {
					throw r;
				} catch (Exception e) {
				}
			}
		}.start();
	}

	/**
	 * 
	 * @param tmappoint
	 * @param categoryName
	 * @return POI(Point Of Interest: 주변관심지점) 검색
	 * @see 이름으로 주변관심지점 검색
	 * @throws MalformedURLException
	 * @throws IOException
	 * @throws ParserConfigurationException
	 * @throws FactoryConfigurationError
	 * @throws SAXException
	 */
	public ArrayList<TMapPOIItem> findAroundNamePOI(TMapPoint tmappoint, String categoryName) throws MalformedURLException, IOException,
			ParserConfigurationException, FactoryConfigurationError, SAXException {

		ArrayList<TMapPOIItem> allpoi = new ArrayList<TMapPOIItem>();

		// Category search around a point. searchType=name is part of this query, and categoryName
		// is URL-encoded before it is appended after categories=.
		String url = dataUrl + "pois/search/around?" + "version=1&reqCoordType=" + "WGS84GEO" + "&resCoordType=" + "WGS84GEO"
				+ "&searchType=name" + "&format=" + "xml" + "&categories=";

		String utf8name = java.net.URLEncoder.encode(categoryName, "UTF-8");

		// Center coordinates are appended with default double formatting and no encoding.
		Document doc = getDownloadFromUrl(url + utf8name + "&centerLat=" + tmappoint.getLatitude() + "&centerLon="
				+ tmappoint.getLongitude(), "findAroundNamePOI");
		if (doc != null) {
			NodeList list = doc.getElementsByTagName("poi");
			for (int i = 0; i < list.getLength(); i++) {
				TMapPOIItem poiitem = new TMapPOIItem();

				Element item = (Element) list.item(i);

				// Items from this endpoint carry road and building numbers and merchanFlag,
				// instead of the business-name, description and distance fields the keyword
				// searches fill.
				poiitem.id = HttpConnect.getContentFromNode(item, "id");
				poiitem.name = HttpConnect.getContentFromNode(item, "name");
				poiitem.telNo = HttpConnect.getContentFromNode(item, "telNo");
				poiitem.frontLat = HttpConnect.getContentFromNode(item, "frontLat");
				poiitem.frontLon = HttpConnect.getContentFromNode(item, "frontLon");
				poiitem.noorLat = HttpConnect.getContentFromNode(item, "noorLat");
				poiitem.noorLon = HttpConnect.getContentFromNode(item, "noorLon");
				poiitem.upperAddrName = HttpConnect.getContentFromNode(item, "upperAddrName");
				poiitem.middleAddrName = HttpConnect.getContentFromNode(item, "middleAddrName");
				poiitem.lowerAddrName = HttpConnect.getContentFromNode(item, "lowerAddrName");
				poiitem.detailAddrName = HttpConnect.getContentFromNode(item, "detailAddrName");
				poiitem.firstNo = HttpConnect.getContentFromNode(item, "firstNo");
				poiitem.secondNo = HttpConnect.getContentFromNode(item, "secondNo");
				poiitem.roadName = HttpConnect.getContentFromNode(item, "roadName");
				poiitem.buildingNo1 = HttpConnect.getContentFromNode(item, "buildingNo1");
				poiitem.buildingNo2 = HttpConnect.getContentFromNode(item, "buildingNo2");
				poiitem.rpFlag = HttpConnect.getContentFromNode(item, "rpFlag");
				poiitem.parkFlag = HttpConnect.getContentFromNode(item, "parkFlag");
				poiitem.merchanFlag = HttpConnect.getContentFromNode(item, "merchanFlag");
				poiitem.radius = HttpConnect.getContentFromNode(item, "radius");

				allpoi.add(poiitem);
			}

		}

		// Never null: an absent document and an empty result both give an empty list.
		return allpoi;
	}

	/**
	 * 
	 * @param tmappoint
	 * @param categoryName
	 * @param nRadius
	 * @param nSearchCount
	 * @return POI(Point Of Interest: 주변관심지점) 검색
	 * @see 이름으로 주변관심지점 검색
	 * @throws MalformedURLException
	 * @throws IOException
	 * @throws ParserConfigurationException
	 * @throws FactoryConfigurationError
	 * @throws SAXException
	 */
	public ArrayList<TMapPOIItem> findAroundNamePOI(TMapPoint tmappoint, String categoryName, int nRadius, int nSearchCount)
			throws MalformedURLException, IOException, ParserConfigurationException, FactoryConfigurationError, SAXException {

		ArrayList<TMapPOIItem> allpoi = new ArrayList<TMapPOIItem>();
		StringBuilder uri = new StringBuilder();

		uri.append(dataUrl);
		uri.append("pois/search/around?version=1&reqCoordType=WGS84GEO&resCoordType=WGS84GEO&searchType=name&format=xml");

		String utf8name = java.net.URLEncoder.encode(categoryName, "UTF-8");

		uri.append("&categories=");
		uri.append(utf8name);
		uri.append("&centerLat=");
		uri.append(tmappoint.getLatitude());
		uri.append("&centerLon=");
		uri.append(tmappoint.getLongitude());

		// Radius is clamped to 1..33. Examples: 0 or -5 gives 1, 50 gives 33, and 10 stays 10.
		if (nRadius < 1)
			nRadius = 1;
		else if (nRadius > 33)
			nRadius = 33;

		uri.append("&radius=");
		uri.append(nRadius);

		// Count is capped at 200, with 0 or below replaced by 20.
		if (nSearchCount <= 0)
			nSearchCount = 20;
		else if (nSearchCount > 200)
			nSearchCount = 200;

		uri.append("&count=");
		uri.append(nSearchCount);

		Document doc = getDownloadFromUrl(uri.toString(), "findAroundNamePOI");
		if (doc != null) {
			NodeList list = doc.getElementsByTagName("poi");
			// With a document but no <poi> elements this returns null. A missing document falls
			// through instead and returns the empty list.
			if (list.getLength() != 0) {
				for (int i = 0; i < list.getLength(); i++) {
					TMapPOIItem poiitem = new TMapPOIItem();

					Element item = (Element) list.item(i);

					poiitem.id = HttpConnect.getContentFromNode(item, "id");
					poiitem.name = HttpConnect.getContentFromNode(item, "name");
					poiitem.telNo = HttpConnect.getContentFromNode(item, "telNo");
					poiitem.frontLat = HttpConnect.getContentFromNode(item, "frontLat");
					poiitem.frontLon = HttpConnect.getContentFromNode(item, "frontLon");
					poiitem.noorLat = HttpConnect.getContentFromNode(item, "noorLat");
					poiitem.noorLon = HttpConnect.getContentFromNode(item, "noorLon");
					poiitem.upperAddrName = HttpConnect.getContentFromNode(item, "upperAddrName");
					poiitem.middleAddrName = HttpConnect.getContentFromNode(item, "middleAddrName");
					poiitem.lowerAddrName = HttpConnect.getContentFromNode(item, "lowerAddrName");
					poiitem.detailAddrName = HttpConnect.getContentFromNode(item, "detailAddrName");
					poiitem.firstNo = HttpConnect.getContentFromNode(item, "firstNo");
					poiitem.secondNo = HttpConnect.getContentFromNode(item, "secondNo");
					poiitem.roadName = HttpConnect.getContentFromNode(item, "roadName");
					poiitem.buildingNo1 = HttpConnect.getContentFromNode(item, "buildingNo1");
					poiitem.buildingNo2 = HttpConnect.getContentFromNode(item, "buildingNo2");
					poiitem.rpFlag = HttpConnect.getContentFromNode(item, "rpFlag");
					poiitem.parkFlag = HttpConnect.getContentFromNode(item, "parkFlag");
					poiitem.merchanFlag = HttpConnect.getContentFromNode(item, "merchanFlag");
					poiitem.radius = HttpConnect.getContentFromNode(item, "radius");

					allpoi.add(poiitem);
				}
			} else
				return null;

		}

		return allpoi;
	}

	/**
	 * 
	 * @param tmappoint
	 * @param categoryName
	 * @param findAroundNamePoiListener
	 *            FindAroundNamePOIListener
	 * @see POI(Point Of Interest: 주변관심지점) 검색
	 */
	public void findAroundNamePOI(final TMapPoint tmappoint, final String categoryName,
			final FindAroundNamePOIListenerCallback findAroundNamePoiListener) {

		// Worker form of the two-argument around search.
		new Thread() {
			public void run() {
				try {

					ArrayList<TMapPOIItem> allpoi = new ArrayList<TMapPOIItem>();

					// This URL does not include searchType=name, unlike the blocking form; the
					// other parameters match.
					String url = dataUrl + "pois/search/around?" + "version=1&reqCoordType=" + "WGS84GEO" + "&resCoordType=" + "WGS84GEO"
							+ "&format=" + "xml" + "&categories=";

					String utf8name = java.net.URLEncoder.encode(categoryName, "UTF-8");

					Document doc = getDownloadFromUrl(url + utf8name + "&centerLat=" + tmappoint.getLatitude() + "&centerLon="
							+ tmappoint.getLongitude(), "findAroundNamePOI");

					if (doc != null) {
						NodeList list = doc.getElementsByTagName("poi");
						// The listener gets null both for an empty result and for a missing
						// document.
						if (list.getLength() >= 1) {
							for (int i = 0; i < list.getLength(); i++) {
								TMapPOIItem poiitem = new TMapPOIItem();

								Element item = (Element) list.item(i);

								poiitem.id = HttpConnect.getContentFromNode(item, "id");
								poiitem.name = HttpConnect.getContentFromNode(item, "name");
								poiitem.telNo = HttpConnect.getContentFromNode(item, "telNo");
								poiitem.frontLat = HttpConnect.getContentFromNode(item, "frontLat");
								poiitem.frontLon = HttpConnect.getContentFromNode(item, "frontLon");
								poiitem.noorLat = HttpConnect.getContentFromNode(item, "noorLat");
								poiitem.noorLon = HttpConnect.getContentFromNode(item, "noorLon");
								poiitem.upperAddrName = HttpConnect.getContentFromNode(item, "upperAddrName");
								poiitem.middleAddrName = HttpConnect.getContentFromNode(item, "middleAddrName");
								poiitem.lowerAddrName = HttpConnect.getContentFromNode(item, "lowerAddrName");
								poiitem.detailAddrName = HttpConnect.getContentFromNode(item, "detailAddrName");
								poiitem.firstNo = HttpConnect.getContentFromNode(item, "firstNo");
								poiitem.secondNo = HttpConnect.getContentFromNode(item, "secondNo");
								poiitem.roadName = HttpConnect.getContentFromNode(item, "roadName");
								poiitem.buildingNo1 = HttpConnect.getContentFromNode(item, "buildingNo1");
								poiitem.buildingNo2 = HttpConnect.getContentFromNode(item, "buildingNo2");
								poiitem.rpFlag = HttpConnect.getContentFromNode(item, "rpFlag");
								poiitem.parkFlag = HttpConnect.getContentFromNode(item, "parkFlag");
								poiitem.merchanFlag = HttpConnect.getContentFromNode(item, "merchanFlag");
								poiitem.radius = HttpConnect.getContentFromNode(item, "radius");

								allpoi.add(poiitem);
							}
						} else
							allpoi = null;

					} else
						allpoi = null;

					findAroundNamePoiListener.onFindAroundNamePOI(allpoi);
				} catch (java.lang.RuntimeException r) {
					throw r;
				} catch (Exception e) {
				}
			}
		}.start();
	}

	/**
	 * 
	 * @param tmappoint
	 * @param categoryName
	 * @param nRadius
	 * @param nSearchCount
	 * @param findAroundNamePoiListener
	 *            FindAroundNamePOIListener
	 * @see POI(Point Of Interest: 주변관심지점) 검색
	 */
	public void findAroundNamePOI(final TMapPoint tmappoint, final String categoryName, final int nRadius, final int nSearchCount,
			final FindAroundNamePOIListenerCallback findAroundNamePoiListener) {

		new Thread() {
			public void run() {
				try {

					ArrayList<TMapPOIItem> allpoi = new ArrayList<TMapPOIItem>();
					StringBuilder uri = new StringBuilder();

					uri.append(dataUrl);
					uri.append("pois/search/around?version=1&reqCoordType=WGS84GEO&resCoordType=WGS84GEO&format=xml");

					String utf8name = java.net.URLEncoder.encode(categoryName, "UTF-8");

					uri.append("&categories=");
					uri.append(utf8name);
					uri.append("&centerLat=");
					uri.append(tmappoint.getLatitude());
					uri.append("&centerLon=");
					uri.append(tmappoint.getLongitude());

					// A radius below 0 becomes 1 and one above 33 becomes 33. Values 0 through 33,
					// including 0, are sent as given, which differs from the blocking overload's
					// lower limit of 1.
					if (nRadius < 0) {
						uri.append("&radius=");
						uri.append(1);
					} else if (nRadius > 33) {
						uri.append("&radius=");
						uri.append(33);
					} else {
						uri.append("&radius=");
						uri.append(nRadius);
					}

					if (nSearchCount <= 0) {
						uri.append("&count=");
						uri.append(20);
					} else if (nSearchCount > 200) {
						uri.append("&count=");
						uri.append(200);
					} else {
						uri.append("&count=");
						uri.append(nSearchCount);
					}

					Document doc = getDownloadFromUrl(uri.toString(), "findAroundNamePOI");

					if (doc != null) {
						NodeList list = doc.getElementsByTagName("poi");
						if (list.getLength() >= 1) {
							for (int i = 0; i < list.getLength(); i++) {
								TMapPOIItem poiitem = new TMapPOIItem();

								Element item = (Element) list.item(i);

								poiitem.id = HttpConnect.getContentFromNode(item, "id");
								poiitem.name = HttpConnect.getContentFromNode(item, "name");
								poiitem.telNo = HttpConnect.getContentFromNode(item, "telNo");
								poiitem.frontLat = HttpConnect.getContentFromNode(item, "frontLat");
								poiitem.frontLon = HttpConnect.getContentFromNode(item, "frontLon");
								poiitem.noorLat = HttpConnect.getContentFromNode(item, "noorLat");
								poiitem.noorLon = HttpConnect.getContentFromNode(item, "noorLon");
								poiitem.upperAddrName = HttpConnect.getContentFromNode(item, "upperAddrName");
								poiitem.middleAddrName = HttpConnect.getContentFromNode(item, "middleAddrName");
								poiitem.lowerAddrName = HttpConnect.getContentFromNode(item, "lowerAddrName");
								poiitem.detailAddrName = HttpConnect.getContentFromNode(item, "detailAddrName");
								poiitem.firstNo = HttpConnect.getContentFromNode(item, "firstNo");
								poiitem.secondNo = HttpConnect.getContentFromNode(item, "secondNo");
								poiitem.roadName = HttpConnect.getContentFromNode(item, "roadName");
								poiitem.buildingNo1 = HttpConnect.getContentFromNode(item, "buildingNo1");
								poiitem.buildingNo2 = HttpConnect.getContentFromNode(item, "buildingNo2");
								poiitem.rpFlag = HttpConnect.getContentFromNode(item, "rpFlag");
								poiitem.parkFlag = HttpConnect.getContentFromNode(item, "parkFlag");
								poiitem.merchanFlag = HttpConnect.getContentFromNode(item, "merchanFlag");
								poiitem.radius = HttpConnect.getContentFromNode(item, "radius");

								allpoi.add(poiitem);
							}
						} else
							allpoi = null;
					} else
						allpoi = null;

					findAroundNamePoiListener.onFindAroundNamePOI(allpoi);
				} catch (java.lang.RuntimeException r) {
					throw r;
				} catch (Exception e) {
				}
			}
		}.start();
	}

	/**
	 * 
	 * @param tmappoint
	 * @param codeType
	 * @param multiPoint
	 * @param categoryName
	 * @param nRadius
	 * @param nSearchCount
	 * @param findAroundNamePoiListener
	 *            FindAroundNamePOIListener
	 * @see POI(Point Of Interest: 주변관심지점) 검색
	 */
	public void findAroundNamePOI(final TMapPoint tmappoint, final String codeType, final String multiPoint, final String categoryName,
			final int nRadius, final int nSearchCount, final FindAroundNamePOIListenerCallback findAroundNamePoiListener) {

		// Adds codeType and multiPoint to the around search. Both are appended without URL
		// encoding, so they must already be valid query text.
		new Thread() {
			public void run() {
				try {

					ArrayList<TMapPOIItem> allpoi = new ArrayList<TMapPOIItem>();
					StringBuilder uri = new StringBuilder();

					uri.append(dataUrl);
					uri.append("pois/search/around?version=1&reqCoordType=WGS84GEO&resCoordType=WGS84GEO&format=xml");
					uri.append("&codeType=");
					uri.append(codeType);
					uri.append("&multiPoint=");
					uri.append(multiPoint);

					String utf8name = java.net.URLEncoder.encode(categoryName, "UTF-8");

					uri.append("&categories=");
					uri.append(utf8name);
					uri.append("&centerLat=");
					uri.append(tmappoint.getLatitude());
					uri.append("&centerLon=");
					uri.append(tmappoint.getLongitude());

					if (nRadius < 0) {
						uri.append("&radius=");
						uri.append(1);
					} else if (nRadius > 33) {
						uri.append("&radius=");
						uri.append(33);
					} else {
						uri.append("&radius=");
						uri.append(nRadius);
					}

					if (nSearchCount <= 0) {
						uri.append("&count=");
						uri.append(20);
					} else if (nSearchCount > 200) {
						uri.append("&count=");
						uri.append(200);
					} else {
						uri.append("&count=");
						uri.append(nSearchCount);
					}

					Document doc = getDownloadFromUrl(uri.toString(), "findAroundNamePOI");

					if (doc != null) {
						NodeList list = doc.getElementsByTagName("poi");
						if (list.getLength() >= 1) {
							for (int i = 0; i < list.getLength(); i++) {
								TMapPOIItem poiitem = new TMapPOIItem();

								Element item = (Element) list.item(i);

								poiitem.id = HttpConnect.getContentFromNode(item, "id");
								poiitem.name = HttpConnect.getContentFromNode(item, "name");
								poiitem.telNo = HttpConnect.getContentFromNode(item, "telNo");
								poiitem.frontLat = HttpConnect.getContentFromNode(item, "frontLat");
								poiitem.frontLon = HttpConnect.getContentFromNode(item, "frontLon");
								poiitem.noorLat = HttpConnect.getContentFromNode(item, "noorLat");
								poiitem.noorLon = HttpConnect.getContentFromNode(item, "noorLon");
								poiitem.upperAddrName = HttpConnect.getContentFromNode(item, "upperAddrName");
								poiitem.middleAddrName = HttpConnect.getContentFromNode(item, "middleAddrName");
								poiitem.lowerAddrName = HttpConnect.getContentFromNode(item, "lowerAddrName");
								poiitem.detailAddrName = HttpConnect.getContentFromNode(item, "detailAddrName");
								poiitem.firstNo = HttpConnect.getContentFromNode(item, "firstNo");
								poiitem.secondNo = HttpConnect.getContentFromNode(item, "secondNo");
								poiitem.roadName = HttpConnect.getContentFromNode(item, "roadName");
								poiitem.buildingNo1 = HttpConnect.getContentFromNode(item, "buildingNo1");
								poiitem.buildingNo2 = HttpConnect.getContentFromNode(item, "buildingNo2");
								poiitem.rpFlag = HttpConnect.getContentFromNode(item, "rpFlag");
								poiitem.parkFlag = HttpConnect.getContentFromNode(item, "parkFlag");
								poiitem.merchanFlag = HttpConnect.getContentFromNode(item, "merchanFlag");
								poiitem.radius = HttpConnect.getContentFromNode(item, "radius");

								allpoi.add(poiitem);
							}
						} else
							allpoi = null;
					} else
						allpoi = null;

					// Null for no document or no <poi>, otherwise the list in document order.
					findAroundNamePoiListener.onFindAroundNamePOI(allpoi);
				} catch (java.lang.RuntimeException r) {
					throw r;
				} catch (Exception e) {
				}
			}
		}.start();
	}

	/**
	 * 
	 * @return 업종분류 데이터 확보
	 * @see 업종분류 데이터(업종명, 업종코드등) 확보
	 * @throws MalformedURLException
	 * @throws IOException
	 * @throws ParserConfigurationException
	 * @throws FactoryConfigurationError
	 * @throws SAXException
	 */
	public ArrayList<BizCategory> getBizCategory() throws MalformedURLException, IOException, ParserConfigurationException,
			FactoryConfigurationError, SAXException {

		ArrayList<BizCategory> bizcategory = new ArrayList<BizCategory>();

		// Fetches the full business category list. Each <bizCategory> element gives one entry with
		// its upper and middle code and name.
		Document doc = getDownloadFromUrl(dataUrl + "poi/categories?version=1&format=xml", "getBizCategory");

		if (doc != null) {
			NodeList list = doc.getElementsByTagName("bizCategory");
			for (int i = 0; i < list.getLength(); i++) {
				BizCategory category = new BizCategory();

				Element item = (Element) list.item(i);

				category.upperBizCode = HttpConnect.getContentFromNode(item, "upperBizCode");
				category.upperBizName = HttpConnect.getContentFromNode(item, "upperBizName");

				category.middleBizCode = HttpConnect.getContentFromNode(item, "middleBizCode");
				category.middleBizName = HttpConnect.getContentFromNode(item, "middleBizName");

				bizcategory.add(category);
			}

		}

		// Never null: no document gives an empty list.
		return bizcategory;
	}

	/**
	 * 
	 * @param BizCategoryListener
	 *            BizCategoryListener
	 * @see 업종분류 데이터(업종명, 업종코드등) 확보
	 */
	public void getBizCategory(final BizCategoryListenerCallback BizCategoryListener) {

		new Thread() {
			public void run() {
				try {
					ArrayList<BizCategory> bizcategory = new ArrayList<BizCategory>();
					Document doc = getDownloadFromUrl(dataUrl + "poi/categories?version=1&format=xml", "getBizCategory");

					if (doc != null) {
						NodeList list = doc.getElementsByTagName("bizCategory");
						for (int i = 0; i < list.getLength(); i++) {
							BizCategory category = new BizCategory();

							Element item = (Element) list.item(i);

							category.upperBizCode = HttpConnect.getContentFromNode(item, "upperBizCode");
							category.upperBizName = HttpConnect.getContentFromNode(item, "upperBizName");

							category.middleBizCode = HttpConnect.getContentFromNode(item, "middleBizCode");
							category.middleBizName = HttpConnect.getContentFromNode(item, "middleBizName");

							bizcategory.add(category);
						}
					}
					// Called with an empty list when no document came back. Any exception skips
					// the call, because this catch swallows runtime exceptions as well.
					BizCategoryListener.onGetBizCategory(bizcategory);
				} catch (Exception e) {
				}
			}
		}.start();
	}

	/**
	 * 
	 * @param codeType
	 * @param BizCategoryListener
	 *            BizCategoryListener
	 * @see code에 따른 업종분류 데이터 확보
	 */
	public void getBizCategory(final String codeType, final BizCategoryListenerCallback BizCategoryListener) {

		new Thread() {
			public void run() {
				try {
					ArrayList<BizCategory> bizcategory = new ArrayList<BizCategory>();

					// codeType is appended unencoded, so it must already be valid query text.
					Document doc = getDownloadFromUrl(dataUrl + "poi/categories?version=1&format=xml&codeType=" + codeType,
							"getBizCategory");

					if (doc != null) {
						NodeList list = doc.getElementsByTagName("bizCategory");
						for (int i = 0; i < list.getLength(); i++) {
							BizCategory category = new BizCategory();

							Element item = (Element) list.item(i);

							category.upperBizCode = HttpConnect.getContentFromNode(item, "upperBizCode");
							category.upperBizName = HttpConnect.getContentFromNode(item, "upperBizName");

							category.middleBizCode = HttpConnect.getContentFromNode(item, "middleBizCode");
							category.middleBizName = HttpConnect.getContentFromNode(item, "middleBizName");

							// This overload also reads the lower-level code and name, which the
							// other getBizCategory forms leave unset.
							category.lowerBizCode = HttpConnect.getContentFromNode(item, "lowerBizCode");
							category.lowerBizName = HttpConnect.getContentFromNode(item, "lowerBizName");

							bizcategory.add(category);
						}
					}
					BizCategoryListener.onGetBizCategory(bizcategory);
				} catch (Exception e) {
				}
			}
		}.start();
	}

	/**
	 * 
	 * @param startpoint
	 * @param endpoint
	 * @return 경로데이터 확보
	 * @see 출발지점과 도착지점을 입력받아 경로데이터 확보
	 * @throws MalformedURLException
	 * @throws IOException
	 * @throws ParserConfigurationException
	 * @throws FactoryConfigurationError
	 * @throws SAXException
	 */
	public TMapPolyLine findPathData(TMapPoint startpoint, TMapPoint endpoint) throws MalformedURLException, IOException,
			ParserConfigurationException, FactoryConfigurationError, SAXException {

		// Car route between two points, sent by POST. The polyline collects every coordinate pair
		// of every <LineString>, in document order.
		TMapPolyLine polyline = new TMapPolyLine();

		// Local copy of the static prefix, read once so the URL below is built from a single
		// value.
		String dataUrl = TMapData.dataUrl;

		StringBuilder content = new StringBuilder();
		// The body is a form string. format=xml rides in the body here, while the callback
		// overload puts it in the URL.
		content.append("reqCoordType=WGS84GEO&resCoordType=WGS84GEO&format=xml");

		content.append("&startY=");
		content.append(startpoint.getLatitude());

		content.append("&startX=");
		content.append(startpoint.getLongitude());

		content.append("&endY=");
		content.append(endpoint.getLatitude());

		content.append("&endX=");
		content.append(endpoint.getLongitude());

		// false selects a form body rather than JSON in the POST helper.
		Document doc = getDownloadFromPostUrl("findPathData", dataUrl + "routes?version=1", content.toString(), false);

		if (doc != null) {
			// The coordinates text is a space-separated list of lon,lat pairs. Example:
			// "127.01,37.55 127.02,37.56" yields the point (lat 37.55, lon 127.01) and then (lat
			// 37.56, lon 127.02).
			NodeList list = doc.getElementsByTagName("LineString");
			for (int i = 0; i < list.getLength(); i++) {
				Element item = (Element) list.item(i);

				String coordText = HttpConnect.getContentFromNode(item, "coordinates");
				if (coordText != null) {
					String[] coordPairs = coordText.split(" ");
					for (int k = 0; k < coordPairs.length; k++) {
						// Each pair is parsed inside its own try, so a malformed pair, such as one
						// without a comma, is skipped and the rest of the line is still built.
						try {
							String[] coords = coordPairs[k].split(",");
							double lat = Double.parseDouble(coords[1]);
							double lon = Double.parseDouble(coords[0]);
							TMapPoint point = new TMapPoint(lat, lon);
							polyline.addLinePoint(point);
						} catch (Exception e) {
						}
					}
				}
			}

		}
		// Never null; an absent document gives an empty polyline.
		return polyline;
	}

	/**
	 * 
	 * @param startpoint
	 * @param endpoint
	 * @param findPathDataListener
	 *            FindPathDataListener
	 * @see 출발지점과 도착지점을 입력받아 경로데이터 확보
	 */
	public void findPathData(final TMapPoint startpoint, final TMapPoint endpoint,
			final FindPathDataListenerCallback findPathDataListener) {

		new Thread() {
			public void run() {
				try {

					TMapPolyLine polyline = new TMapPolyLine();

					String dataUrl = TMapData.dataUrl;

					StringBuilder content = new StringBuilder();
					// Same body as the blocking form minus format, which moves into the URL below.
					content.append("reqCoordType=WGS84GEO&resCoordType=WGS84GEO");

					content.append("&startY=");
					content.append(startpoint.getLatitude());

					content.append("&startX=");
					content.append(startpoint.getLongitude());

					content.append("&endY=");
					content.append(endpoint.getLatitude());

					content.append("&endX=");
					content.append(endpoint.getLongitude());

					Document doc = getDownloadFromPostUrl("findPathData", dataUrl + "routes?version=1&format=xml", content.toString(),
							false);

					if (doc != null) {
						NodeList list = doc.getElementsByTagName("LineString");
						for (int i = 0; i < list.getLength(); i++) {
							Element item = (Element) list.item(i);

							String coordText = HttpConnect.getContentFromNode(item, "coordinates");
							if (coordText != null) {
								String[] coordPairs = coordText.split(" ");
								for (int k = 0; k < coordPairs.length; k++) {
									try {
										String[] coords = coordPairs[k].split(",");
										double lat = Double.parseDouble(coords[1]);
										double lon = Double.parseDouble(coords[0]);
										TMapPoint point = new TMapPoint(lat, lon);
										polyline.addLinePoint(point);
									} catch (Exception e) {
									}
								}
							}
						}
					}
					// The listener gets the polyline, possibly empty. Runtime exceptions are
					// rethrown, and checked ones drop the call.
					findPathDataListener.onFindPathData(polyline);
				} catch (java.lang.RuntimeException r) {
					throw r;
				} catch (Exception e) {
				}
			}
		}.start();
	}

	/**
	 * 
	 * @param type
	 * @param startpoint
	 * @param endpoint
	 * @return 경로데이터 확보
	 * @see 출발지점과 도착지점을 입력받아 경로데이터 확보(자동차와 도보)
	 * @throws MalformedURLException
	 * @throws IOException
	 * @throws ParserConfigurationException
	 * @throws FactoryConfigurationError
	 * @throws SAXException
	 */
	public TMapPolyLine findPathDataWithType(TMapPathType type, TMapPoint startpoint, TMapPoint endpoint) throws MalformedURLException,
			IOException, ParserConfigurationException, FactoryConfigurationError, SAXException {

		// Chooses the endpoint from type, then posts both end points with fixed start and end
		// names and reads coordinates the same way findPathData does.
		TMapPolyLine polyline = new TMapPolyLine();
		StringBuilder uri = new StringBuilder();

		uri.append(dataUrl);
		if (TMapPathType.CAR_PATH == type) {
			uri.append("routes?version=1");
		} else if (TMapPathType.PEDESTRIAN_PATH == type) {
			uri.append("routes/pedestrian?version=1");
		}

		double latitude = startpoint.getLatitude();
		double longitude = startpoint.getLongitude();
		double latitude2 = endpoint.getLatitude();
		double longitude2 = endpoint.getLongitude();

		// Fixed labels for the start and end, URL-encoded as UTF-8 because they are not ASCII.
		String startName = "출발지";
		String endName = "도착지";

		startName = java.net.URLEncoder.encode(startName, "UTF-8");
		endName = java.net.URLEncoder.encode(endName, "UTF-8");

		// All values are joined into one form body, with the double coordinates in default
		// formatting.
		Document doc = getDownloadFromPostUrl("findPathDataWithType", uri.toString(), "reqCoordType=WGS84GEO&resCoordType=WGS84GEO"
				+ "&format=xml&startY=" + latitude + "&startX=" + longitude + "&endY=" + latitude2 + "&endX=" + longitude2 + "&startName="
				+ startName + "&endName=" + endName, false);

		if (doc != null) {
			NodeList list = doc.getElementsByTagName("LineString");
			for (int i = 0; i < list.getLength(); i++) {
				Element item = (Element) list.item(i);

				String coordText = HttpConnect.getContentFromNode(item, "coordinates");
				if (coordText != null) {
					String[] coordPairs = coordText.split(" ");
					for (int k = 0; k < coordPairs.length; k++) {
						try {
							String[] coords = coordPairs[k].split(",");
							double lat = Double.parseDouble(coords[1]);
							double lon = Double.parseDouble(coords[0]);
							TMapPoint point = new TMapPoint(lat, lon);
							polyline.addLinePoint(point);
						} catch (Exception e) {
						}
					}
				}
			}
		}
		// Never null; empty when there is no document or no readable coordinates.
		return polyline;
	}

	/**
	 * 
	 * @param type
	 * @param startpoint
	 * @param endpoint
	 * @param findPathDataListener
	 *            FindPathDataListener
	 * @see 출발지점과 도착지점을 입력받아 경로데이터 확보(자동차와 도보)
	 */
	public void findPathDataWithType(final TMapPathType type, final TMapPoint startpoint, final TMapPoint endpoint,
			final FindPathDataListenerCallback findPathDataListener) {

		new Thread() {
			public void run() {
				try {

					TMapPolyLine polyline = new TMapPolyLine();
					StringBuilder uri = new StringBuilder();

					uri.append(dataUrl);
					if (TMapPathType.CAR_PATH == type) {
						uri.append("routes?version=1");
					} else if (TMapPathType.PEDESTRIAN_PATH == type) {
						uri.append("routes/pedestrian?version=1");
					}

					double latitude = startpoint.getLatitude();
					double longitude = startpoint.getLongitude();
					double latitude2 = endpoint.getLatitude();
					double longitude2 = endpoint.getLongitude();

					String startName = "출발지";
					String endName = "도착지";

					startName = java.net.URLEncoder.encode(startName, "UTF-8");
					endName = java.net.URLEncoder.encode(endName, "UTF-8");

					Document doc = getDownloadFromPostUrl("findPathDataWithType", uri.toString(), "reqCoordType=WGS84GEO&resCoordType=WGS84GEO"
							+ "&format=xml&startY=" + latitude + "&startX=" + longitude + "&endY=" + latitude2 + "&endX=" + longitude2
							+ "&startName=" + startName + "&endName=" + endName, false);

					if (doc != null) {
						NodeList list = doc.getElementsByTagName("LineString");
						for (int i = 0; i < list.getLength(); i++) {
							Element item = (Element) list.item(i);

							String coordText = HttpConnect.getContentFromNode(item, "coordinates");
							if (coordText != null) {
								String[] coordPairs = coordText.split(" ");
								for (int k = 0; k < coordPairs.length; k++) {
									try {
										String[] coords = coordPairs[k].split(",");
										double lat = Double.parseDouble(coords[1]);
										double lon = Double.parseDouble(coords[0]);
										TMapPoint point = new TMapPoint(lat, lon);
										polyline.addLinePoint(point);
									} catch (Exception e) {
									}
								}
							}
						}
					}
					// Same result rule as the blocking form: the polyline, possibly empty, on
					// normal completion.
					findPathDataListener.onFindPathData(polyline);
				} catch (java.lang.RuntimeException r) {
					throw r;
				} catch (Exception e) {
				}
			}
		}.start();
	}

	/**
	 * 
	 * @param startpoint
	 * @param endpoint
	 * @return 경로데이터 확보
	 * @see 출발지점과 도착지점을 입력받아 경로데이터 확보
	 * @throws MalformedURLException
	 * @throws IOException
	 * @throws ParserConfigurationException
	 * @throws FactoryConfigurationError
	 * @throws SAXException
	 */
	public Document findPathDataAll(TMapPoint startpoint, TMapPoint endpoint) throws MalformedURLException, IOException,
			ParserConfigurationException, FactoryConfigurationError, SAXException {

		// Returns the raw route document for callers that read more than the line geometry. The
		// body matches findPathData.
		String dataUrl = TMapData.dataUrl;

		StringBuilder content = new StringBuilder();

		content.append("reqCoordType=WGS84GEO&resCoordType=WGS84GEO&format=xml");

		content.append("&startY=");
		content.append(startpoint.getLatitude());

		content.append("&startX=");
		content.append(startpoint.getLongitude());

		content.append("&endY=");
		content.append(endpoint.getLatitude());

		content.append("&endX=");
		content.append(endpoint.getLongitude());

		// Null when the POST helper could not produce a document.
		return getDownloadFromPostUrl("findPathDataAll", dataUrl + "routes?version=1", content.toString(), false);
	}

	/**
	 * 
	 * @param startpoint
	 * @param endpoint
	 * @param findPathDataAllListener
	 *            FindPathDataAllListener
	 * @see 출발지점과 도착지점을 입력받아 경로데이터 확보
	 */
	public void findPathDataAll(final TMapPoint startpoint, final TMapPoint endpoint,
			final FindPathDataAllListenerCallback findPathDataAllListener) {

		new Thread() {
			public void run() {
				try {

					String dataUrl = TMapData.dataUrl;

					StringBuilder content = new StringBuilder();

					content.append("reqCoordType=WGS84GEO&resCoordType=WGS84GEO&format=xml");

					content.append("&startY=");
					content.append(startpoint.getLatitude());

					content.append("&startX=");
					content.append(startpoint.getLongitude());

					content.append("&endY=");
					content.append(endpoint.getLatitude());

					content.append("&endX=");
					content.append(endpoint.getLongitude());

					Document doc = getDownloadFromPostUrl("findPathDataAll", dataUrl + "routes?version=1", content.toString(), false);

					// Forwards the document, null included. An exception before this point skips
					// the call.
					findPathDataAllListener.onFindPathDataAll(doc);
				} catch (Exception e) {
				}

			}
		}.start();
	}

	/**
	 * 
	 * @param type
	 * @param startpoint
	 * @param endpoint
	 * @return 경로데이터 파일을 반환 합니다.
	 * @see 출발지점과 도착지점을 응답받아 경로데이터 파일 확보(자동차와 도보)
	 * @throws MalformedURLException
	 * @throws IOException
	 * @throws ParserConfigurationException
	 * @throws FactoryConfigurationError
	 * @throws SAXException
	 */
	public Document findPathDataAllType(TMapPathType type, TMapPoint startpoint, TMapPoint endpoint) throws MalformedURLException,
			IOException, ParserConfigurationException, FactoryConfigurationError, SAXException {

		// Same request as findPathDataWithType, but the document is returned unparsed.
		StringBuilder uri = new StringBuilder();

		uri.append(dataUrl);
		if (TMapPathType.CAR_PATH == type) {
			uri.append("routes?version=1");
		} else if (TMapPathType.PEDESTRIAN_PATH == type) {
			uri.append("routes/pedestrian?version=1");
		}

		double latitude = startpoint.getLatitude();
		double longitude = startpoint.getLongitude();
		double latitude2 = endpoint.getLatitude();
		double longitude2 = endpoint.getLongitude();

		String startName = "출발지";
		String endName = "도착지";

		startName = java.net.URLEncoder.encode(startName, "UTF-8");
		endName = java.net.URLEncoder.encode(endName, "UTF-8");

		return getDownloadFromPostUrl("findPathDataAllType", uri.toString(), "reqCoordType=WGS84GEO&resCoordType=WGS84GEO"
				+ "&format=xml&startY=" + latitude + "&startX=" + longitude + "&endY=" + latitude2 + "&endX=" + longitude2 + "&startName="
				+ startName + "&endName=" + endName, false);

	}

	/**
	 * 
	 * @param type
	 * @param startpoint
	 * @param endpoint
	 * @param findPathDataAllListener
	 *            FindPathDataAllListener
	 * @see 출발지점과 도착지점을 응답받아 경로데이터 파일 확보(자동차와 도보)
	 */
	public void findPathDataAllType(final TMapPathType type, final TMapPoint startpoint, final TMapPoint endpoint,
			final FindPathDataAllListenerCallback findPathDataAllListener) {

		new Thread() {
			public void run() {
				try {

					StringBuilder uri = new StringBuilder();

					uri.append(dataUrl);
					if (TMapPathType.CAR_PATH == type) {
						uri.append("routes?version=1");
					} else if (TMapPathType.PEDESTRIAN_PATH == type) {
						uri.append("routes/pedestrian?version=1");
					}

					double latitude = startpoint.getLatitude();
					double longitude = startpoint.getLongitude();
					double latitude2 = endpoint.getLatitude();
					double longitude2 = endpoint.getLongitude();

					String startName = "출발지";
					String endName = "도착지";

					startName = java.net.URLEncoder.encode(startName, "UTF-8");
					endName = java.net.URLEncoder.encode(endName, "UTF-8");

					Document doc = getDownloadFromPostUrl("findPathDataAllType", uri.toString(), "reqCoordType=WGS84GEO&resCoordType=WGS84GEO"
							+ "&format=xml&startY=" + latitude + "&startX=" + longitude + "&endY=" + latitude2 + "&endX=" + longitude2
							+ "&startName=" + startName + "&endName=" + endName, false);

					// Passes the raw document, which may be null.
					findPathDataAllListener.onFindPathDataAll(doc);

				} catch (Exception e) {
				}

			}
		}.start();
	}

	/**
	 * 
	 * @param type
	 * @param startpoint
	 * @param endpoint
	 * @param passList
	 * @param searchOption
	 * @return 경로데이터 확보
	 * @see 출발지점과 도착지점을 입력받아 경로데이터 확보(자동차,도보,경유지지정)
	 * @throws MalformedURLException
	 * @throws IOException
	 * @throws ParserConfigurationException
	 * @throws FactoryConfigurationError
	 * @throws SAXException
	 */
	public TMapPolyLine findPathDataWithType(TMapPathType type, TMapPoint startpoint, TMapPoint endpoint, ArrayList<TMapPoint> passList,
			int searchOption) throws MalformedURLException, IOException, ParserConfigurationException, FactoryConfigurationError,
			SAXException {

		// Route with via points and a search option. Besides the line, it collects via-point
		// markers as pass points on the same polyline.
		TMapPolyLine polyline = new TMapPolyLine();
		StringBuilder uri = new StringBuilder();

		uri.append(dataUrl);

		if (TMapPathType.CAR_PATH == type) {
			uri.append("routes?version=1");
		} else if (TMapPathType.PEDESTRIAN_PATH == type) {
			uri.append("routes/pedestrian?version=1");
		}

		StringBuilder content = new StringBuilder();
		content.append("reqCoordType=WGS84GEO&resCoordType=WGS84GEO&format=xml");

		content.append("&startY=");
		content.append(startpoint.getLatitude());

		content.append("&startX=");
		content.append(startpoint.getLongitude());

		content.append("&endY=");
		content.append(endpoint.getLatitude());

		content.append("&endX=");
		content.append(endpoint.getLongitude());

		content.append("&startName=");
		content.append(java.net.URLEncoder.encode("출발지", "UTF-8"));

		content.append("&endName=");
		content.append(java.net.URLEncoder.encode("도착지", "UTF-8"));

		// searchOption is written as the decimal text of the int.
		content.append("&searchOption=");
		content.append(searchOption);

		// Via points are joined as lon,lat pairs separated by underscores, then URL-encoded.
		// Example: (lat 37.5, lon 127.0) and (lat 37.6, lon 127.1) give "127.0,37.5_127.1,37.6",
		// sent as "127.0%2C37.5_127.1%2C37.6". A null or empty list leaves passList out of the
		// body.
		String strPassList = "";
		if (passList != null && passList.size() > 0) {
			for (int i = 0; i < passList.size(); i++) {
				String strPass = String.valueOf(passList.get(i).getLongitude()) + "," + passList.get(i).getLatitude();
				if (i != passList.size() - 1)
					strPass = String.valueOf(strPass) + "_";
				strPassList = String.valueOf(strPassList) + strPass;

			}
			content.append("&passList=");
			content.append(java.net.URLEncoder.encode(strPassList, "UTF-8"));
		}

		Document doc = getDownloadFromPostUrl("findPathDataWithType", uri.toString(), content.toString(), false);

		if (doc != null) {

			// Each Placemark is checked twice, once for a point marker and once for a line index,
			// so one Placemark can add both a pass point and line points.
			NodeList placemarks = doc.getElementsByTagName("Placemark");
			for (int i = 0; i < placemarks.getLength(); i++) {
				Element item = (Element) placemarks.item(i);

				String pointType = HttpConnect.getContentFromNode(item, "tmap:pointType");
				if (pointType != null) {
					if (TMapPathType.CAR_PATH == type) {
						// For car routes, point types starting with B are taken as pass points.
						// Their coordinates value is a single lon,lat pair, split once on the
						// comma.
						if (pointType.matches("B.*")) {
							String pointCoord = HttpConnect.getContentFromNode(item, "coordinates");
							if (pointCoord != null) {
								try {
									String[] coord = pointCoord.split(",");
									double lat = Double.parseDouble(coord[1]);
									double lon = Double.parseDouble(coord[0]);
									TMapPoint point = new TMapPoint(lat, lon);
									polyline.addPassPoint(point);
								} catch (Exception e) {
								}
							}

						}
					} else if (TMapPathType.PEDESTRIAN_PATH == type) {
						// For pedestrian routes the pass-point prefix is PP instead.
						if (pointType.matches("PP.*")) {
							String pointCoord = HttpConnect.getContentFromNode(item, "coordinates");
							if (pointCoord != null) {
								try {
									String[] coord = pointCoord.split(",");
									double lat = Double.parseDouble(coord[1]);
									double lon = Double.parseDouble(coord[0]);
									TMapPoint point = new TMapPoint(lat, lon);
									polyline.addPassPoint(point);
								} catch (Exception e) {
								}
							}
						}
					}
				}

				// Placemarks with a tmap:lineIndex carry line geometry, parsed pair by pair as in
				// findPathData.
				String lineIndex = HttpConnect.getContentFromNode(item, "tmap:lineIndex");
				if (lineIndex != null) {

					String coordText = HttpConnect.getContentFromNode(item, "coordinates");
					if (coordText != null) {
						String[] coordPairs = coordText.split(" ");
						for (int k = 0; k < coordPairs.length; k++) {
							try {
								String[] coords = coordPairs[k].split(",");
								double lat = Double.parseDouble(coords[1]);
								double lon = Double.parseDouble(coords[0]);
								TMapPoint point = new TMapPoint(lat, lon);
								polyline.addLinePoint(point);
							} catch (Exception e) {
							}
						}
					}
				}
			}
		}
		// Never null. Pass points and line points are both added in document order.
		return polyline;
	}

	/**
	 * 
	 * @param type
	 * @param startpoint
	 * @param endpoint
	 * @param passList
	 * @param searchOption
	 * @param findPathDataListener
	 * @see 출발지점과 도착지점과 경유지지정을 입력받아 경로데이터 확보(자동차, 도보만 지원)
	 */
	public void findPathDataWithType(final TMapPathType type, final TMapPoint startpoint, final TMapPoint endpoint,
			final ArrayList<TMapPoint> passList, final int searchOption, final FindPathDataListenerCallback findPathDataListener) {

		// Worker form with the same request and parsing; the result goes to the listener.
		new Thread() {
			public void run() {
				try {

					TMapPolyLine polyline = new TMapPolyLine();
					StringBuilder uri = new StringBuilder();

					uri.append(dataUrl);

					if (TMapPathType.CAR_PATH == type) {
						uri.append("routes?version=1");
					} else if (TMapPathType.PEDESTRIAN_PATH == type) {
						uri.append("routes/pedestrian?version=1");
					}

					StringBuilder content = new StringBuilder();
					content.append("reqCoordType=WGS84GEO&resCoordType=WGS84GEO&format=xml");

					content.append("&startY=");
					content.append(startpoint.getLatitude());

					content.append("&startX=");
					content.append(startpoint.getLongitude());

					content.append("&endY=");
					content.append(endpoint.getLatitude());

					content.append("&endX=");
					content.append(endpoint.getLongitude());

					content.append("&startName=");
					content.append(java.net.URLEncoder.encode("출발지", "UTF-8"));

					content.append("&endName=");
					content.append(java.net.URLEncoder.encode("도착지", "UTF-8"));

					content.append("&searchOption=");
					content.append(searchOption);

					String strPassList = "";
					if (passList != null && passList.size() > 0) {
						for (int i = 0; i < passList.size(); i++) {
							String strPass = String.valueOf(passList.get(i).getLongitude()) + "," + passList.get(i).getLatitude();
							if (i != passList.size() - 1)
								strPass = String.valueOf(strPass) + "_";
							strPassList = String.valueOf(strPassList) + strPass;

						}
						content.append("&passList=");
						content.append(java.net.URLEncoder.encode(strPassList, "UTF-8"));
					}

					Document doc = getDownloadFromPostUrl("findPathDataWithType", uri.toString(), content.toString(), false);

					if (doc != null) {

						NodeList placemarks = doc.getElementsByTagName("Placemark");
						for (int i = 0; i < placemarks.getLength(); i++) {
							Element item = (Element) placemarks.item(i);

							String pointType = HttpConnect.getContentFromNode(item, "tmap:pointType");
							if (pointType != null) {
								if (TMapPathType.CAR_PATH == type) {
									if (pointType.matches("B.*")) {
										String pointCoord = HttpConnect.getContentFromNode(item, "coordinates");
										if (pointCoord != null) {
											try {
												String[] coord = pointCoord.split(",");
												double lat = Double.parseDouble(coord[1]);
												double lon = Double.parseDouble(coord[0]);
												TMapPoint point = new TMapPoint(lat, lon);
												polyline.addPassPoint(point);
											} catch (Exception e) {
											}
										}

									}
								} else if (TMapPathType.PEDESTRIAN_PATH == type) {
									if (pointType.matches("PP.*")) {
										String pointCoord = HttpConnect.getContentFromNode(item, "coordinates");
										if (pointCoord != null) {
											try {
												String[] coord = pointCoord.split(",");
												double lat = Double.parseDouble(coord[1]);
												double lon = Double.parseDouble(coord[0]);
												TMapPoint point = new TMapPoint(lat, lon);
												polyline.addPassPoint(point);
											} catch (Exception e) {
											}
										}
									}
								}
							}

							String lineIndex = HttpConnect.getContentFromNode(item, "tmap:lineIndex");
							if (lineIndex != null) {

								String coordText = HttpConnect.getContentFromNode(item, "coordinates");
								if (coordText != null) {
									String[] coordPairs = coordText.split(" ");
									for (int k = 0; k < coordPairs.length; k++) {
										try {
											String[] coords = coordPairs[k].split(",");
											double lat = Double.parseDouble(coords[1]);
											double lon = Double.parseDouble(coords[0]);
											TMapPoint point = new TMapPoint(lat, lon);
											polyline.addLinePoint(point);
										} catch (Exception e) {
										}
									}
								}
							}
						}
					}
					// Called with the polyline on normal completion. Runtime exceptions propagate
					// out of run, and checked ones are swallowed without a call.
					findPathDataListener.onFindPathData(polyline);
				} catch (java.lang.RuntimeException r) {
					throw r;
				} catch (Exception e) {
				}
			}
		}.start();
	}

	/**
	 * 
	 * @param startpoint
	 * @param endpoint
	 * @param passList
	 * @param searchOption
	 * @return 경로데이터 확보
	 * @see 출발지점, 도착지점, 경유지지정을 입력받아 경로데이터 확보
	 * @throws MalformedURLException
	 * @throws IOException
	 * @throws ParserConfigurationException
	 * @throws FactoryConfigurationError
	 * @throws SAXException
	 */
	public TMapPolyLine findMultiPointPathData(TMapPoint startpoint, TMapPoint endpoint, ArrayList<TMapPoint> passList, int searchOption)
			throws MalformedURLException, IOException, ParserConfigurationException, FactoryConfigurationError, SAXException {

		// Sequential via-point route sent as a JSON body. Only placemarks of node type LINE
		// contribute geometry.
		TMapPolyLine polyline = new TMapPolyLine();
		StringBuilder uri = new StringBuilder();

		uri.append(dataUrl);
		uri.append("routes/routeSequential30?version=1&format=xml");

		// Departure time in the form yyyyMMddHHmm, taken from the device clock in its default time
		// zone. Locale.US keeps the digits ASCII.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmm", Locale.US);
		String strRequestTime = dateFormat.format(new Date(System.currentTimeMillis()));

		StringBuilder content = new StringBuilder();
		// The JSON is assembled by hand, with tabs for spacing. Every value, numbers included, is
		// written as a quoted string.
		content.append("{");
		content.append("\t\"searchOption\" : \"" + searchOption + "\",");
		content.append("\t\"reqCoordType\" : \"WGS84GEO\",");
		content.append("\t\"resCoordType\" : \"WGS84GEO\",");
		content.append("\t\"startName\" : \"출발\",");
		content.append("\t\"startX\" : \"" + startpoint.getLongitude() + "\",");
		content.append("\t\"startY\" : \"" + startpoint.getLatitude() + "\",");
		content.append("\t\"startTime\" : \"" + strRequestTime + "\",");
		content.append("\t\"endName\" : \"도착\",");
		content.append("\t\"endX\" : \"" + endpoint.getLongitude() + "\",");
		content.append("\t\"endY\" : \"" + endpoint.getLatitude() + "\",");
		content.append("\t\"viaPoints\" : ");
		content.append("\t[");
		// passList must not be null, since size() is called on it. An empty list produces an empty
		// viaPoints array. Each via point gets an id and a name of "via" plus its index, for
		// example via0 and via1.
		for (int i = 0; i < passList.size(); i++) {
			content.append("\t    { ");
			content.append("\t\t\"viaPointId\" : \"via" + i + "\",");
			content.append("\t\t\"viaPointName\" : \"via" + i + "\",");
			content.append("\t\t\"viaX\" : \"" + passList.get(i).getLongitude() + "\",");
			content.append("\t\t\"viaY\" : \"" + passList.get(i).getLatitude() + "\"");
			content.append("\t    }");
			// A comma follows every element except the last, so the array stays valid JSON.
			if (i < passList.size() - 1) {
				content.append(",");
			}
		}
		content.append("\t] \t");
		content.append("}");

		// true tells the POST helper the body is JSON.
		Document doc = getDownloadFromPostUrl("findMultiPointPathData", uri.toString(), content.toString(), true);

		if (doc != null) {
			NodeList placemarks = doc.getElementsByTagName("Placemark");
			for (int i = 0; i < placemarks.getLength(); i++) {
				Element item = (Element) placemarks.item(i);

				// Only placemarks whose tmap:nodeType is LINE are read, and the first LineString
				// inside each one supplies the coordinates.
				String tmap_nodeType = HttpConnect.getContentFromNode(item, "tmap:nodeType");
				if (tmap_nodeType.equals("LINE")) {
					NodeList tagLineString = item.getElementsByTagName("LineString");
					Element elmLineString = (Element) tagLineString.item(0);
					String strCoordinates = HttpConnect.getContentFromNode(elmLineString, "coordinates");

					if (strCoordinates != null) {
						// The try wraps the whole pair loop. One unparseable pair therefore stops
						// the rest of that placemark's coordinates, while the points already added
						// stay.
						try {
							String[] arrCoordinates = strCoordinates.split(" ");
							for (int j = 0; j < arrCoordinates.length; j++) {
								String[] arrCoordinate = arrCoordinates[j].split(",");
								TMapPoint point = new TMapPoint(Double.parseDouble(arrCoordinate[1]), Double.parseDouble(arrCoordinate[0]));
								polyline.addLinePoint(point);
							}
						} catch (Exception e) {
						}
					}
				}
			}
		}
		return polyline;
	}

	/**
	 * 
	 * @param startpoint
	 * @param endpoint
	 * @param passList
	 * @param searchOption
	 * @param findPathDataListener
	 * @see 출발지점, 도착지점, 경유지지정을 입력받아 경로데이터 확보(자동차)
	 */
	public void findMultiPointPathData(final TMapPoint startpoint, final TMapPoint endpoint, final ArrayList<TMapPoint> passList,
			final int searchOption, final FindPathDataListenerCallback findPathDataListener) {

		// Worker form with no surrounding try: an exception inside ends the thread without a
		// callback.
		new Thread() {
			public void run() {

				TMapPolyLine polyline = new TMapPolyLine();
				StringBuilder uri = new StringBuilder();

				uri.append(dataUrl);
				uri.append("routes/routeSequential30?version=1&format=xml");

				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmm", Locale.US);
				String strRequestTime = dateFormat.format(new Date(System.currentTimeMillis()));

				StringBuilder content = new StringBuilder();
				content.append("{");
				content.append("\t\"searchOption\" : \"" + searchOption + "\",");
				content.append("\t\"reqCoordType\" : \"WGS84GEO\",");
				content.append("\t\"resCoordType\" : \"WGS84GEO\",");
				content.append("\t\"startName\" : \"출발\",");
				content.append("\t\"startX\" : \"" + startpoint.getLongitude() + "\",");
				content.append("\t\"startY\" : \"" + startpoint.getLatitude() + "\",");
				content.append("\t\"startTime\" : \"" + strRequestTime + "\",");
				content.append("\t\"endName\" : \"도착\",");
				content.append("\t\"endX\" : \"" + endpoint.getLongitude() + "\",");
				content.append("\t\"endY\" : \"" + endpoint.getLatitude() + "\",");
				content.append("\t\"viaPoints\" : ");
				content.append("\t[");
				for (int i = 0; i < passList.size(); i++) {
					content.append("\t    { ");
					content.append("\t\t\"viaPointId\" : \"via" + i + "\",");
					content.append("\t\t\"viaPointName\" : \"via" + i + "\",");
					content.append("\t\t\"viaX\" : \"" + passList.get(i).getLongitude() + "\",");
					content.append("\t\t\"viaY\" : \"" + passList.get(i).getLatitude() + "\"");
					content.append("\t    }");
					if (i < passList.size() - 1) {
						content.append(",");
					}
				}
				content.append("\t] \t");
				content.append("}");

				Document doc = getDownloadFromPostUrl("findMultiPointPathData", uri.toString(), content.toString(), true);

				if (doc != null) {
					NodeList placemarks = doc.getElementsByTagName("Placemark");
					for (int i = 0; i < placemarks.getLength(); i++) {
						Element item = (Element) placemarks.item(i);

						String tmap_nodeType = HttpConnect.getContentFromNode(item, "tmap:nodeType");
						if (tmap_nodeType.equals("LINE")) {
							NodeList tagLineString = item.getElementsByTagName("LineString");
							Element elmLineString = (Element) tagLineString.item(0);
							String strCoordinates = HttpConnect.getContentFromNode(elmLineString, "coordinates");

							if (strCoordinates != null) {
								try {
									String[] arrCoordinates = strCoordinates.split(" ");
									for (int j = 0; j < arrCoordinates.length; j++) {
										String[] arrCoordinate = arrCoordinates[j].split(",");
										double lat = Double.parseDouble(arrCoordinate[1]);
										double lon = Double.parseDouble(arrCoordinate[0]);
										TMapPoint point = new TMapPoint(lat, lon);
										polyline.addLinePoint(point);
									}
								} catch (Exception e) {
								}
							}
						}

					}
				}

				// Reached after normal completion with the polyline, which is empty when no
				// document came back.
				findPathDataListener.onFindPathData(polyline);
			}

		}.start();
	}

	/**
	 * 
	 * @param tmappoint
	 * @param keywordName
	 * @param nRadius
	 * @param nSearchCount
	 * @return POI(Point Of Interest: 주변관심지점) 검색
	 * @see 키워드로 주변관심지점 검색
	 * @throws MalformedURLException
	 * @throws IOException
	 * @throws ParserConfigurationException
	 * @throws FactoryConfigurationError
	 * @throws SAXException
	 */
	public ArrayList<TMapPOIItem> findAroundKeywordPOI(TMapPoint tmappoint, String keywordName, int nRadius, int nSearchCount)
			throws MalformedURLException, IOException, ParserConfigurationException, FactoryConfigurationError, SAXException {

		// Keyword search within a radius of a point, on the pois endpoint and marked with
		// searchtypCd=R.
		ArrayList<TMapPOIItem> allpoi = new ArrayList<TMapPOIItem>();
		StringBuilder uri = new StringBuilder();

		uri.append(dataUrl);
		uri.append("pois?version=1&reqCoordType=WGS84GEO&resCoordType=WGS84GEO&format=xml");
		uri.append("&centerLat=");
		uri.append(tmappoint.getLatitude());
		uri.append("&centerLon=");
		uri.append(tmappoint.getLongitude());
		uri.append("&searchtypCd=R");

		// Radius below 0 sends 1 and above 33 sends 33, otherwise the given value. For count, 0 or
		// below sends 20 and above 200 sends 200.
		if (nRadius < 0) {
			uri.append("&radius=");
			uri.append(1);
		} else if (nRadius > 33) {
			uri.append("&radius=");
			uri.append(33);
		} else {
			uri.append("&radius=");
			uri.append(nRadius);
		}

		if (nSearchCount <= 0) {
			uri.append("&count=");
			uri.append(20);
		} else if (nSearchCount > 200) {
			uri.append("&count=");
			uri.append(200);
		} else {
			uri.append("&count=");
			uri.append(nSearchCount);
		}

		// The keyword is the only encoded parameter; the coordinates use default double
		// formatting.
		String utf8name = java.net.URLEncoder.encode(keywordName, "UTF-8");
		uri.append("&searchKeyword=");
		uri.append(utf8name);

		Document doc = getDownloadFromUrl(uri.toString(), "findAroundKeywordPOI");
		if (doc != null) {
			NodeList list = doc.getElementsByTagName("poi");
			for (int i = 0; i < list.getLength(); i++) {
				TMapPOIItem poiitem = new TMapPOIItem();

				Element item = (Element) list.item(i);

				poiitem.id = HttpConnect.getContentFromNode(item, "id");
				poiitem.name = HttpConnect.getContentFromNode(item, "name");
				poiitem.telNo = HttpConnect.getContentFromNode(item, "telNo");
				poiitem.frontLat = HttpConnect.getContentFromNode(item, "frontLat");
				poiitem.frontLon = HttpConnect.getContentFromNode(item, "frontLon");
				poiitem.noorLat = HttpConnect.getContentFromNode(item, "noorLat");
				poiitem.noorLon = HttpConnect.getContentFromNode(item, "noorLon");
				poiitem.upperAddrName = HttpConnect.getContentFromNode(item, "upperAddrName");
				poiitem.middleAddrName = HttpConnect.getContentFromNode(item, "middleAddrName");
				poiitem.lowerAddrName = HttpConnect.getContentFromNode(item, "lowerAddrName");
				poiitem.detailAddrName = HttpConnect.getContentFromNode(item, "detailAddrName");
				poiitem.firstNo = HttpConnect.getContentFromNode(item, "firstNo");
				poiitem.secondNo = HttpConnect.getContentFromNode(item, "secondNo");
				poiitem.upperBizName = HttpConnect.getContentFromNode(item, "upperBizName");
				poiitem.middleBizName = HttpConnect.getContentFromNode(item, "middleBizName");
				poiitem.lowerBizName = HttpConnect.getContentFromNode(item, "lowerBizName");
				poiitem.rpFlag = HttpConnect.getContentFromNode(item, "rpFlag");
				poiitem.parkFlag = HttpConnect.getContentFromNode(item, "parkFlag");
				poiitem.detailInfoFlag = HttpConnect.getContentFromNode(item, "detailInfoFlag");
				poiitem.desc = HttpConnect.getContentFromNode(item, "desc");
				poiitem.radius = HttpConnect.getContentFromNode(item, "radius");

				allpoi.add(poiitem);
			}
		}

		// Never null; empty when there is no document or no <poi>.
		return allpoi;
	}

	/**
	 * 
	 * @param tmappoint
	 * @param keywordName
	 * @param nRadius
	 * @param nSearchCount
	 * @param findAroundKeywordPoiListener
	 *            FindAroundKeywordPOIListener
	 * @see POI(Point Of Interest: 주변관심지점) 검색
	 */
	public void findAroundKeywordPOI(final TMapPoint tmappoint, final String keywordName, final int nRadius, final int nSearchCount,
			final FindAroundKeywordPOIListenerCallback findAroundKeywordPoiListener) {

		// Worker form. Only the encoding exception is caught, and the listener is still called
		// after it, with an empty list.
		new Thread() {
			public void run() {

				Document doc = null;

				ArrayList<TMapPOIItem> allpoi = new ArrayList<TMapPOIItem>();
				try {
					StringBuilder uri = new StringBuilder();

					uri.append(dataUrl);
					uri.append("pois?version=1&reqCoordType=WGS84GEO&resCoordType=WGS84GEO&format=xml");
					uri.append("&centerLat=");
					uri.append(tmappoint.getLatitude());
					uri.append("&centerLon=");
					uri.append(tmappoint.getLongitude());
					uri.append("&searchtypCd=R");

					if (nRadius < 0) {
						uri.append("&radius=");
						uri.append(1);
					} else if (nRadius > 33) {
						uri.append("&radius=");
						uri.append(33);
					} else {
						uri.append("&radius=");
						uri.append(nRadius);
					}

					if (nSearchCount <= 0) {
						uri.append("&count=");
						uri.append(20);
					} else if (nSearchCount > 200) {
						uri.append("&count=");
						uri.append(200);
					} else {
						uri.append("&count=");
						uri.append(nSearchCount);
					}

					String utf8name = java.net.URLEncoder.encode(keywordName, "UTF-8");
					uri.append("&searchKeyword=");
					uri.append(utf8name);

					// doc stays null if encoding fails or the helper returns null; both lead to an
					// empty list below.
					doc = getDownloadFromUrl(uri.toString(), "findAroundKeywordPOI");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

				if (doc != null) {
					NodeList list = doc.getElementsByTagName("poi");
					for (int i = 0; i < list.getLength(); i++) {
						TMapPOIItem poiitem = new TMapPOIItem();

						Element item = (Element) list.item(i);

						poiitem.id = HttpConnect.getContentFromNode(item, "id");
						poiitem.name = HttpConnect.getContentFromNode(item, "name");
						poiitem.telNo = HttpConnect.getContentFromNode(item, "telNo");
						poiitem.frontLat = HttpConnect.getContentFromNode(item, "frontLat");
						poiitem.frontLon = HttpConnect.getContentFromNode(item, "frontLon");
						poiitem.noorLat = HttpConnect.getContentFromNode(item, "noorLat");
						poiitem.noorLon = HttpConnect.getContentFromNode(item, "noorLon");
						poiitem.upperAddrName = HttpConnect.getContentFromNode(item, "upperAddrName");
						poiitem.middleAddrName = HttpConnect.getContentFromNode(item, "middleAddrName");
						poiitem.lowerAddrName = HttpConnect.getContentFromNode(item, "lowerAddrName");
						poiitem.detailAddrName = HttpConnect.getContentFromNode(item, "detailAddrName");
						poiitem.firstNo = HttpConnect.getContentFromNode(item, "firstNo");
						poiitem.secondNo = HttpConnect.getContentFromNode(item, "secondNo");
						poiitem.upperBizName = HttpConnect.getContentFromNode(item, "upperBizName");
						poiitem.middleBizName = HttpConnect.getContentFromNode(item, "middleBizName");
						poiitem.lowerBizName = HttpConnect.getContentFromNode(item, "lowerBizName");
						poiitem.rpFlag = HttpConnect.getContentFromNode(item, "rpFlag");
						poiitem.parkFlag = HttpConnect.getContentFromNode(item, "parkFlag");
						poiitem.detailInfoFlag = HttpConnect.getContentFromNode(item, "detailInfoFlag");
						poiitem.desc = HttpConnect.getContentFromNode(item, "desc");

						poiitem.radius = HttpConnect.getContentFromNode(item, "radius");

						allpoi.add(poiitem);
					}
				}

				// Always called on normal completion, with a non-null list.
				findAroundKeywordPoiListener.onFindAroundKeywordPOI(allpoi);
			}
		}.start();
	}

	/**
	 * Builds a prediction-route JSON body from pathInfo and date, posts it, and returns the parsed
	 * document or null.
	 */
	public Document findTimeMachineCarPath(HashMap<String, String> pathInfo, Date date, ArrayList<TMapPoint> wayPoint) {
		StringBuilder uri = new StringBuilder();

		uri.append(dataUrl);
		uri.append("routes/prediction?version=1");
		uri.append("&reqCoordType=WGS84GEO&resCoordType=WGS84GEO&format=xml");
		// The callback parameter value is put into the query as written, slash included, without
		// encoding.
		uri.append("&callback=application/xml");

		String rStName = null;
		String rStlat = null;
		String rStlon = null;
		String rGolat = null;
		String rGolon = null;
		String rGoName = null;
		String type = null;

		// Keys are matched by substring, and the first matching test wins, so the order of the
		// checks matters; a key such as "my_rStlat" still fills rStlat. Keys that match none of
		// the tests are ignored, and any value not supplied stays null.
		for (Map.Entry<String, String> e : pathInfo.entrySet()) {
			if (e.getKey().contains("rStName")) {
				rStName = e.getValue();
			} else if (e.getKey().contains("rStlat")) {
				rStlat = e.getValue();
			} else if (e.getKey().contains("rStlon")) {
				rStlon = e.getValue();
			} else if (e.getKey().contains("rGoName")) {
				rGoName = e.getValue();
			} else if (e.getKey().contains("rGolat")) {
				rGolat = e.getValue();
			} else if (e.getKey().contains("rGolon")) {
				rGolon = e.getValue();
			} else if (e.getKey().contains("type")) {
				type = e.getValue();
			}
		}

		String json = null;
		// The outer map is a HashMap, so its top-level keys may come out in any order. departure
		// and destination are LinkedHashMaps and keep the order name, lat, lon.
		HashMap<String, Object> map = null;
		map = new HashMap<String, Object>();
		LinkedHashMap<String, String> departure = new LinkedHashMap<String, String>();
		// A null value here is written as JSON null by toJSONValue.
		departure.put("name", rStName);
		departure.put("lat", rStlat);
		departure.put("lon", rStlon);

		LinkedHashMap<String, String> destination = new LinkedHashMap<String, String>();
		destination.put("name", rGoName);
		destination.put("lat", rGolat);
		destination.put("lon", rGolon);

		map.put("departure", departure);
		map.put("destination", destination);
		map.put("predictionType", type);
		// Timestamp with the numeric zone offset; a time in a +09:00 zone, for example, ends in
		// "+0900". The formatter uses the device's default locale and time zone.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
		String nowAsString = df.format(date);
		map.put("predictionTime", nowAsString);

		try {
			// Way points go in as {"wayPoint":[{"lon":x,"lat":y},...]}. That JSONObject is not a
			// Map, so toJSONValue hands it to stringer.value as a finished value.
			if (wayPoint != null && wayPoint.size() > 0) {
				JSONObject obj = new JSONObject();
				JSONArray req = new JSONArray();
				for (int i = 0; i < wayPoint.size(); i++) {
					JSONObject reqObj = new JSONObject();
					reqObj.put("lon", wayPoint.get(i).getLongitude());
					reqObj.put("lat", wayPoint.get(i).getLatitude());
					req.put(reqObj);
				}
				obj.put("wayPoint", req);
				map.put("wayPoints", obj);
			}

			// The final body is {"routesInfo":{...}}, with the map's entries inside.
			JSONStringer stringer = new JSONStringer();
			stringer.object();
			stringer.key("routesInfo");
			toJSON(map, stringer);
			stringer.endObject();
			json = stringer.toString();
		} catch (JSONException e1) {
			// Any JSONException aborts with null before a request is sent.
			return null;
		}

		// Posted with the JSON flag set, under the findTimeMachineCarPath label.
		Document doc = getDownloadFromPostUrl("findTimeMachineCarPath", uri.toString(), json, true);
		return doc;
		
		
	}

	/**
	 * 
	 * @param pathInfo
	 * @param date
	 * @param wayPoint
	 * @param findTimeMachineCarPathListener
	 *            FindTimeMachineCarPathListener
	 * @see 자동차 경로데이터 확보
	 */
	public void findTimeMachineCarPath(final HashMap<String, String> pathInfo, final Date date,
			final ArrayList<TMapPoint> wayPoint, final FindTimeMachineCarPathListenerCallback findTimeMachineCarPathListener) {

		// Worker form. On a JSON error the thread returns without calling the listener; otherwise
		// the listener gets the document or null.
		new Thread() {
			public void run() {

				StringBuilder uri = new StringBuilder();

				uri.append(dataUrl);
				uri.append("routes/prediction?version=1");
				uri.append("&reqCoordType=WGS84GEO&resCoordType=WGS84GEO&format=xml");
				uri.append("&callback=application/xml");

				String rStName = null;
				String rStlat = null;
				String rStlon = null;
				String rGolat = null;
				String rGolon = null;
				String rGoName = null;
				String type = null;

				for (Map.Entry<String, String> e : pathInfo.entrySet()) {
					if (e.getKey().contains("rStName")) {
						rStName = e.getValue();
					} else if (e.getKey().contains("rStlat")) {
						rStlat = e.getValue();
					} else if (e.getKey().contains("rStlon")) {
						rStlon = e.getValue();
					} else if (e.getKey().contains("rGoName")) {
						rGoName = e.getValue();
					} else if (e.getKey().contains("rGolat")) {
						rGolat = e.getValue();
					} else if (e.getKey().contains("rGolon")) {
						rGolon = e.getValue();
					} else if (e.getKey().contains("type")) {
						type = e.getValue();
					}
				}

				String json = null;
				HashMap<String, Object> map = null;
				map = new HashMap<String, Object>();
				LinkedHashMap<String, String> departure = new LinkedHashMap<String, String>();
				departure.put("name", rStName);
				departure.put("lat", rStlat);
				departure.put("lon", rStlon);

				LinkedHashMap<String, String> destination = new LinkedHashMap<String, String>();
				destination.put("name", rGoName);
				destination.put("lat", rGolat);
				destination.put("lon", rGolon);

				map.put("departure", departure);
				map.put("destination", destination);
				map.put("predictionType", type);
				DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
				String nowAsString = df.format(date);
				map.put("predictionTime", nowAsString);

				try {
					if (wayPoint != null && wayPoint.size() > 0) {
						JSONObject obj = new JSONObject();
						JSONArray req = new JSONArray();
						for (int i = 0; i < wayPoint.size(); i++) {
							JSONObject reqObj = new JSONObject();
							reqObj.put("lon", wayPoint.get(i).getLongitude());
							reqObj.put("lat", wayPoint.get(i).getLatitude());
							req.put(reqObj);
						}
						obj.put("wayPoint", req);
						map.put("wayPoints", obj);
					}

					JSONStringer stringer = new JSONStringer();
					stringer.object();
					stringer.key("routesInfo");
					toJSON(map, stringer);
					stringer.endObject();
					json = stringer.toString();
				} catch (JSONException e1) {
					return;
				}

				Document doc = getDownloadFromPostUrl("findTimeMachineCarPath", uri.toString(), json, true);
				findTimeMachineCarPathListener.onFindTimeMachineCarPath(doc);
			}
		}.start();
	}

	/**
	 * Same request as the three-argument form, plus a searchOption entry at the top level of
	 * routesInfo.
	 */
	public Document findTimeMachineCarPath(HashMap<String, String> pathInfo, Date date, 
		ArrayList<TMapPoint> wayPoint, String searchOption) {
		StringBuilder uri = new StringBuilder();

		uri.append(dataUrl);
		uri.append("routes/prediction?version=1");
		uri.append("&reqCoordType=WGS84GEO&resCoordType=WGS84GEO&format=xml");
		uri.append("&callback=application/xml");

		String rStName = null;
		String rStlat = null;
		String rStlon = null;
		String rGolat = null;
		String rGolon = null;
		String rGoName = null;
		String type = null;

		for (Map.Entry<String, String> e : pathInfo.entrySet()) {
			if (e.getKey().contains("rStName")) {
				rStName = e.getValue();
			} else if (e.getKey().contains("rStlat")) {
				rStlat = e.getValue();
			} else if (e.getKey().contains("rStlon")) {
				rStlon = e.getValue();
			} else if (e.getKey().contains("rGoName")) {
				rGoName = e.getValue();
			} else if (e.getKey().contains("rGolat")) {
				rGolat = e.getValue();
			} else if (e.getKey().contains("rGolon")) {
				rGolon = e.getValue();
			} else if (e.getKey().contains("type")) {
				type = e.getValue();
			}
		}

		String json = null;
		HashMap<String, Object> map = null;
		map = new HashMap<String, Object>();
		LinkedHashMap<String, String> departure = new LinkedHashMap<String, String>();
		departure.put("name", rStName);
		departure.put("lat", rStlat);
		departure.put("lon", rStlon);

		LinkedHashMap<String, String> destination = new LinkedHashMap<String, String>();
		destination.put("name", rGoName);
		destination.put("lat", rGolat);
		destination.put("lon", rGolon);

		map.put("departure", departure);
		map.put("destination", destination);
		map.put("predictionType", type);
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
		String nowAsString = df.format(date);
		map.put("predictionTime", nowAsString);

		try {
			if (wayPoint != null && wayPoint.size() > 0) {
				JSONObject obj = new JSONObject();
				JSONArray req = new JSONArray();
				for (int i = 0; i < wayPoint.size(); i++) {
					JSONObject reqObj = new JSONObject();
					reqObj.put("lon", wayPoint.get(i).getLongitude());
					reqObj.put("lat", wayPoint.get(i).getLatitude());
					req.put(reqObj);
				}
				obj.put("wayPoint", req);
				map.put("wayPoints", obj);
			}

			// Added even when null, in which case it serialises as JSON null.
			map.put("searchOption", searchOption);
			
			JSONStringer stringer = new JSONStringer();
			stringer.object();
			stringer.key("routesInfo");
			toJSON(map, stringer);
			stringer.endObject();
			json = stringer.toString();
		} catch (JSONException e1) {
			return null;
		}

		Document doc = getDownloadFromPostUrl("findTimeMachineCarPath", uri.toString(), json, true);
		return doc;
		
	}

	/**
	 * 
	 * @param pathInfo
	 * @param date
	 * @param wayPoint
	 * @param searchOption
	 * @param findTimeMachineCarPathListener
	 *            FindTimeMachineCarPathListener
	 * @see 자동차 경로데이터 확보
	 */
	public void findTimeMachineCarPath(final HashMap<String, String> pathInfo, final Date date,
			final ArrayList<TMapPoint> wayPoint, final String searchOption,
			final FindTimeMachineCarPathListenerCallback findTimeMachineCarPathListener) {

		// Worker form of the searchOption variant. JSON errors end the thread without a callback.
		new Thread() {
			public void run() {

				StringBuilder uri = new StringBuilder();

				uri.append(dataUrl);
				uri.append("routes/prediction?version=1");
				uri.append("&reqCoordType=WGS84GEO&resCoordType=WGS84GEO&format=xml");
				uri.append("&callback=application/xml");

				String rStName = null;
				String rStlat = null;
				String rStlon = null;
				String rGolat = null;
				String rGolon = null;
				String rGoName = null;
				String type = null;

				for (Map.Entry<String, String> e : pathInfo.entrySet()) {
					if (e.getKey().contains("rStName")) {
						rStName = e.getValue();
					} else if (e.getKey().contains("rStlat")) {
						rStlat = e.getValue();
					} else if (e.getKey().contains("rStlon")) {
						rStlon = e.getValue();
					} else if (e.getKey().contains("rGoName")) {
						rGoName = e.getValue();
					} else if (e.getKey().contains("rGolat")) {
						rGolat = e.getValue();
					} else if (e.getKey().contains("rGolon")) {
						rGolon = e.getValue();
					} else if (e.getKey().contains("type")) {
						type = e.getValue();
					}
				}

				String json = null;
				HashMap<String, Object> map = null;
				map = new HashMap<String, Object>();
				LinkedHashMap<String, String> departure = new LinkedHashMap<String, String>();
				departure.put("name", rStName);
				departure.put("lat", rStlat);
				departure.put("lon", rStlon);

				LinkedHashMap<String, String> destination = new LinkedHashMap<String, String>();
				destination.put("name", rGoName);
				destination.put("lat", rGolat);
				destination.put("lon", rGolon);

				map.put("departure", departure);
				map.put("destination", destination);
				map.put("predictionType", type);
				DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
				String nowAsString = df.format(date);
				map.put("predictionTime", nowAsString);

				try {
					if (wayPoint != null && wayPoint.size() > 0) {
						JSONObject obj = new JSONObject();
						JSONArray req = new JSONArray();
						for (int i = 0; i < wayPoint.size(); i++) {
							JSONObject reqObj = new JSONObject();
							reqObj.put("lon", wayPoint.get(i).getLongitude());
							reqObj.put("lat", wayPoint.get(i).getLatitude());
							req.put(reqObj);
						}
						obj.put("wayPoint", req);
						map.put("wayPoints", obj);
					}

					map.put("searchOption", searchOption);
					
					JSONStringer stringer = new JSONStringer();
					stringer.object();
					stringer.key("routesInfo");
					toJSON(map, stringer);
					stringer.endObject();
					json = stringer.toString();
				} catch (JSONException e1) {
					return;
				}

				Document doc = getDownloadFromPostUrl("findTimeMachineCarPath", uri.toString(), json, true);
				findTimeMachineCarPathListener.onFindTimeMachineCarPath(doc);
			}
		}.start();
	}

	// The cache is static and the listener variant fills it from worker threads, so both
	// accessors hold the class lock.
	private static synchronized void addAutoName(String keywordName, TMapAutoComplete name) {
		// Evicts the oldest keyword once ten are stored, keeping the cache at ten. Example: with
		// ten entries, adding an eleventh removes the first one inserted. Putting a key that is
		// already present keeps its old position but still evicts when the map is full.
		if (autoName.size() > 9) {
			Iterator<String> iter = autoName.keySet().iterator();
			autoName.remove(iter.next());
		}

		autoName.put(keywordName, name);
	}

	private static synchronized TMapAutoComplete getAutoName(String keywordName) {
		TMapAutoComplete poiitem;
		// Null means the keyword was never cached or has been evicted.
		poiitem = autoName.get(keywordName);
		return poiitem;
	}

	/**
	 * 
	 * @param keywordName
	 * @throws MalformedURLException
	 * @throws IOException
	 * @throws ParserConfigurationException
	 * @throws FactoryConfigurationError
	 * @throws SAXException
	 * @see 자동완성
	 */
	public ArrayList<String> autoComplete(String keywordName) throws MalformedURLException, IOException, ParserConfigurationException,
			FactoryConfigurationError, SAXException {

		// The blocking form neither reads nor fills the autoName cache.
		TMapAutoComplete poiitem = new TMapAutoComplete();

		Document doc = null;

		try {
			String dataUrl = TMapData.dataUrl;
			String utf8name = java.net.URLEncoder.encode(keywordName, "UTF-8");
			// Suggestions come from the poi/autoComplete endpoint, with the keyword URL-encoded.
			doc = getDownloadFromUrl(dataUrl + "poi/autoComplete?version=1&format=xml&searchKeyword=" + utf8name, "autoComplete");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		if (doc != null) {
			// Each <suggestions> element contributes its keyword child through
			// TMapAutoComplete.addName, in document order.
			NodeList list = doc.getElementsByTagName("suggestions");
			for (int i = 0; i < list.getLength(); i++) {
				Element item = (Element) list.item(i);
				String name = HttpConnect.getContentFromNode(item, "keyword");
				poiitem.addName(name);
			}
		}
		// Returns what getNameArry gives for the collected names, including the no-document case
		// where nothing was added.
		return poiitem.getNameArry();

	}

	/**
	 * 
	 * @param keywordName
	 * @param autoCompleteListener
	 * @see 자동완성
	 */
	public void autoComplete(final String keywordName, final AutoCompleteListenerCallback autoCompleteListener) {

		new Thread() {
			public void run() {

				TMapAutoComplete autoComplete = null;
				ArrayList<String> nameArry = null;

				// A cache hit answers without any request, using the stored TMapAutoComplete for
				// that keyword.
				autoComplete = getAutoName(keywordName);
				if (autoComplete != null) {
					nameArry = autoComplete.getNameArry();

					autoCompleteListener.onAutoComplete(nameArry);

				} else {
					Document doc = null;

					TMapAutoComplete poiitem = new TMapAutoComplete();
					try {
						String dataUrl = TMapData.dataUrl;
						String utf8name = java.net.URLEncoder.encode(keywordName, "UTF-8");
						doc = getDownloadFromUrl(dataUrl + "poi/autoComplete?version=1&format=xml&searchKeyword=" + utf8name, "autoComplete");

					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}

					if (doc != null) {

						NodeList list = doc.getElementsByTagName("suggestions");
						for (int i = 0; i < list.getLength(); i++) {
							Element item = (Element) list.item(i);
							String name = HttpConnect.getContentFromNode(item, "keyword");
							poiitem.addName(name);
						}

					}
					// The result is cached even when doc was null. Later calls for the same
					// keyword get that stored result without a new request until it is evicted.
					addAutoName(keywordName, poiitem);
					autoCompleteListener.onAutoComplete(poiitem.getNameArry());

				}
			}
		}.start();
	}

	/**
	 * 
	 * @param count
	 * @param page
	 * @param data
	 * @param findAllPoiListener
	 *            FindAllPOIListener
	 * @see 이름으로 법정동 전국적으로 검색
	 */
	public void findPoiAreaDataByName(final int count, final int page, final String data, final FindAllPOIListenerCallback findAllPoiListener) {

		// Searches legal-dong areas by name on a worker thread. Each <dongInfo> element becomes a
		// TMapPOIItem with only name and the noor coordinates set.
		new Thread() {
			public void run() {
				try {

					ArrayList<TMapPOIItem> allpoi = new ArrayList<TMapPOIItem>();

					String encodedData = java.net.URLEncoder.encode(data, "UTF-8");
					StringBuilder uri = new StringBuilder();

					uri.append(dataUrl);
					uri.append("poi/findPoiAreaDataByName?version=1&addressType=all&resCoordType=WGS84GEO&format=xml");

					// count and page are each clamped to 1..200. For example, count 0 gives 1 and
					// page 250 gives 200.
					if (count < 1) {
						uri.append("&count=");
						uri.append(1);
					} else if (count > 200) {
						uri.append("&count=");
						uri.append(200);
					} else {
						uri.append("&count=");
						uri.append(count);
					}

					if (page < 1) {
						uri.append("&page=");
						uri.append(1);
					} else if (page > 200) {
						uri.append("&page=");
						uri.append(200);
					} else {
						uri.append("&page=");
						uri.append(page);
					}
					uri.append("&area_dong=");
					uri.append(encodedData);

					Document doc = getDownloadFromUrl(uri.toString(), "findPoiAreaDataByName");

					if (doc != null) {
						NodeList list = doc.getElementsByTagName("dongInfo");
						for (int i = 0; i < list.getLength(); i++) {
							TMapPOIItem poiitem = new TMapPOIItem();

							Element item = (Element) list.item(i);

							// address goes into name, and resLat/resLon go into noorLat/noorLon,
							// reusing TMapPOIItem fields for a different response shape.
							poiitem.name = HttpConnect.getContentFromNode(item, "address");
							poiitem.noorLat = HttpConnect.getContentFromNode(item, "resLat");
							poiitem.noorLon = HttpConnect.getContentFromNode(item, "resLon");

							allpoi.add(poiitem);
						}
					}

					// Non-null list on normal completion, empty when no document came back.
					findAllPoiListener.onFindAllPOI(allpoi);
				} catch (java.lang.RuntimeException r) {
					throw r;
				} catch (Exception e) {
				}
			}
		}.start();
	}

	/**
	 * 
	 * @param poiId
	 * @param findAllPoiListener
	 *            FindAllPOIListener
	 * @see POI(Point Of Interest: 주변관심지점) ID를 통해 상세정보 검색
	 */
	public void findPOIDetailInfo(final String poiId, final FindAllPOIListenerCallback findAllPoiListener) {

		// Fetches one POI's details by id on a worker thread and delivers them as a list.
		new Thread() {
			public void run() {
				try {

					ArrayList<TMapPOIItem> allpoi = new ArrayList<TMapPOIItem>();

					// poiId becomes a path segment without encoding.
					Document doc = getDownloadFromUrl(dataUrl + "pois/" + poiId + "?" + "version=1" + "&resCoordType=" + "WGS84GEO" + "&format="
							+ "xml", "findPOIDetailInfo");

					if (doc != null) {
						NodeList list = doc.getElementsByTagName("poiDetailInfo");

						for (int i = 0; i < list.getLength(); i++) {
							TMapPOIItem poiitem = new TMapPOIItem();

							Element item = (Element) list.item(i);

							// Tag names differ from the search results: tel fills telNo, and
							// lat/lon fill noorLat/noorLon.
							poiitem.id = HttpConnect.getContentFromNode(item, "id");
							poiitem.name = HttpConnect.getContentFromNode(item, "name");
							poiitem.bizCatName = HttpConnect.getContentFromNode(item, "bizCatName");
							poiitem.telNo = HttpConnect.getContentFromNode(item, "tel");
							poiitem.noorLat = HttpConnect.getContentFromNode(item, "lat");
							poiitem.noorLon = HttpConnect.getContentFromNode(item, "lon");
							poiitem.address = HttpConnect.getContentFromNode(item, "address");
							poiitem.firstNo = HttpConnect.getContentFromNode(item, "firstNo");
							poiitem.secondNo = HttpConnect.getContentFromNode(item, "secondNo");
							poiitem.zipCode = HttpConnect.getContentFromNode(item, "zipCode");
							poiitem.homepageURL = HttpConnect.getContentFromNode(item, "homepageURL");
							poiitem.routeInfo = HttpConnect.getContentFromNode(item, "routeInfo");
							poiitem.additionalInfo = HttpConnect.getContentFromNode(item, "additionalInfo");
							poiitem.desc = HttpConnect.getContentFromNode(item, "desc");

							allpoi.add(poiitem);
						}
					}
					findAllPoiListener.onFindAllPOI(allpoi);
				} catch (java.lang.RuntimeException r) {
					throw r;
				} catch (Exception e) {
				}
			}
		}.start();
	}

	/**
	 * Sets the static listener, so it applies to every instance and replaces any earlier one.
	 */
	public void setResponseCodeInfoCallBack(OnResponseCodeInfoCallback listener) {
		responseCodeListener = listener;
	}
	
	
	/**
	 * Shared GET path. It opens the connection through HttpConnect, reports the status, parses the
	 * body with HttpConnect.getDocument, and logs the reason when nothing usable arrived.
	 * IOExceptions are swallowed and give null.
	 */
	private static Document getDownloadFromUrl(String uri, String api) {
		Document result = null;
		HttpURLConnection urlCon = null;
		urlCon = (HttpURLConnection) HttpConnect.getDownloadFromUrl(uri);
		
		try {
			if (responseCodeListener != null) {
				// The status is reported before the body is parsed, so the listener sees every
				// request whether or not it parses.
				responseCodeListener.responseCodeInfo(api, urlCon.getResponseCode(), uri);
			}
			
			if (urlCon != null) {
				result = HttpConnect.getDocument(urlCon);
				// Logging happens only when parsing gave nothing and the status is not 200. A 200
				// response that fails to parse returns null without a log line.
				if (result == null && urlCon.getResponseCode() != 200) {
					
					// Known reason phrases get fixed warning texts; any other phrase is logged as
					// it is.
					if (urlCon.getResponseMessage().equals("Unauthorized")) {
						Log.w("SKT", "유효하지 않은 API Key 입니다.");
						
					} else if (urlCon.getResponseMessage().equals("Bad Request")) {
						Log.w("SKT", "요청 데이터 오류입니다.");
					} else {
						Log.w("SKT", urlCon.getResponseMessage());
					}
				}
			}
		} catch (IOException e) {
		}
		// Null on any failure; the callers treat null as no data.
		return result;
	}

	/**
	 * Shared POST helper. conTypeJson tells HttpConnect whether param is a JSON body or a form
	 * body. Results and logging follow getDownloadFromUrl.
	 */
	private static Document getDownloadFromPostUrl(String api, String uri, String param, boolean conTypeJson) {
		Document result = null;

		HttpURLConnection urlCon = null;
		// conTypeJson is passed straight through to HttpConnect along with the body.
		urlCon = (HttpURLConnection) HttpConnect.getDownloadFromPostUrl(uri, param, conTypeJson);
		
		try {
			if (responseCodeListener != null) {
				// The reported URI is the URL, a slash and the body, so the JSON or form
				// parameters show up in the report.
				responseCodeListener.responseCodeInfo(api, urlCon.getResponseCode(), uri + "/" + param);
			}
			
			if (urlCon != null) {
				result = HttpConnect.getDocument(urlCon);
				
				// Same logging rule as the GET helper: only when nothing parsed and the status is
				// not 200.
				if (result == null && urlCon.getResponseCode() != 200) {
					
					if (urlCon.getResponseMessage().equals("Unauthorized")) {
						Log.w("SKT", "유효하지 않은 API Key 입니다.");
					} else if (urlCon.getResponseMessage().equals("Bad Request")) {
						Log.w("SKT", "요청 데이터 오류입니다.");
					} else {
						Log.w("SKT", urlCon.getResponseMessage());
					}
				}
			}
		} catch (IOException e) {
		}
		
		return result;
	}


	/**
	 * Writes a map as a JSON object. Each key becomes text through String.valueOf, and each value
	 * goes through toJSONValue. Nested maps and collections recurse, so the structure must not
	 * contain cycles.
	 */
	@SuppressWarnings("unchecked")
	private void toJSON(Map<?, ?> map, JSONStringer stringer) throws JSONException {
		stringer.object();
		for (Map.Entry<?, ?> entry : map.entrySet()) {
			stringer.key(String.valueOf(entry.getKey()));
			toJSONValue(entry.getValue(), stringer);
		}
		stringer.endObject();
	}

	/**
	 * Dispatches on the value's type in this order: null, Collection, Map, arrays, and then
	 * anything else as a plain value.
	 */
	private void toJSONValue(Object value, JSONStringer stringer) throws JSONException {
		if (value == null) {
			stringer.value(null);
		} else if (value instanceof Collection) {
			toJSON((Collection<?>) value, stringer);
		} else if (value instanceof Map) {
			toJSON((Map<?, ?>) value, stringer);
		} else if (value.getClass().isArray()) {
			// Primitive arrays need a branch per element type because they cannot be cast to
			// Object[]. Each one becomes a JSON array.
			if (value.getClass().getComponentType().isPrimitive()) {
				stringer.array();
				if (value instanceof byte[]) {
					for (byte b : (byte[]) value) {
						stringer.value(b);
					}
				} else if (value instanceof short[]) {
					for (short s : (short[]) value) {
						stringer.value(s);
					}
				} else if (value instanceof int[]) {
					for (int i : (int[]) value) {
						stringer.value(i);
					}
				} else if (value instanceof float[]) {
					for (float f : (float[]) value) {
						stringer.value(f);
					}
				} else if (value instanceof double[]) {
					for (double d : (double[]) value) {
						stringer.value(d);
					}
				} else if (value instanceof char[]) {
					for (char c : (char[]) value) {
						stringer.value(c);
					}
				} else if (value instanceof boolean[]) {
					for (boolean b : (boolean[]) value) {
						stringer.value(b);
					}
				}
				stringer.endArray();
			} else {
				// Object arrays recurse element by element through toJSON(Object[]).
				toJSON((Object[]) value, stringer);
			}
		} else {
			// Everything else, such as strings, numbers and JSONObject values, goes directly to
			// stringer.value.
			stringer.value(value);
		}
	}

	/**
	 * The Object[] and Collection forms both open a JSON array and serialise each element in
	 * iteration order.
	 */
	private void toJSON(Object[] array, JSONStringer stringer) throws JSONException {
		stringer.array();
		for (Object object : array) {
			toJSONValue(object, stringer);
		}
		stringer.endArray();
	}

	private void toJSON(Collection<?> collection, JSONStringer stringer) throws JSONException {
		stringer.array();
		for (Object object : collection) {
			toJSONValue(object, stringer);
		}
		stringer.endArray();
	}

}
