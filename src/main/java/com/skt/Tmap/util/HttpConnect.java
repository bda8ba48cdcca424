/*
 * Opens URL connections for GET and POST requests, adding the API key from MapUtils as a query
 * parameter, a header or both, depending on the mIsMapOp and mIsMapPickat flags.
 * getDownloadFromUrl and getDownloadFromPostUrl pick the variant, getDocument reads a connection's
 * response into a DOM tree, and getContentFromNode pulls text out of that tree. Most methods
 * return null instead of throwing on failure, so callers need null checks.
 */
package com.skt.Tmap.util;

import android.util.Log;

import com.skt.Tmap.MapUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class HttpConnect {
	private static final String TAG = "HttpConnect";
	public static URLConnection getDownloadFromUrl(final String url){
		URLConnection con = null;
		try{

			String strUrl = url;
			// The key is appended with '&', so the url must already carry a query; for example
			// "...?x=1" becomes "...?x=1&appKey=" plus the key. mIsMapOp is tested first and wins
			// if both flags are set.
			if (MapUtils.mIsMapOp){
				strUrl += "&appKey="+ MapUtils.mApiKey;
			}else if (MapUtils.mIsMapPickat){
				strUrl += "&bizAppId="+ MapUtils.mApiKey;
			}

			URL requestUrl = new URL(strUrl);
			con =   requestUrl.openConnection();
			con.setConnectTimeout(35000);
			con.setReadTimeout(35000);
		}catch(final RuntimeException e){
			throw e;
		}catch(final Exception ex){
			return null;
		}

		// Reached only with a non-null connection; in this mode the key goes out both as a query
		// parameter and as a header.
		if (MapUtils.mIsMapOp){
			con.setRequestProperty ("appKey", MapUtils.mApiKey);
		}

		return con;
	}

	/**
	 * Reading the input stream performs the request if it has not run yet, and the reader decodes
	 * with the platform default charset. Returns null on any checked I/O or parse failure.
	 */
	public static Document getDocument(URLConnection con)
	{
		InputStream is = null;
		InputStreamReader isr = null;
		Document doc = null;
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// keep external entities out of the parsed response
			try {
				dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (ParserConfigurationException e) {}
			DocumentBuilder db = dbf.newDocumentBuilder();
			is = con.getInputStream();
			isr = new InputStreamReader(is);
			doc = db.parse(new InputSource(isr));
		} catch(final RuntimeException e){
			throw e;
		} catch (final Exception e) {
			return null;
		}
		// Reached only after a successful parse.
		if (is != null)MapUtils.closeStream(is);
		MapUtils.closeStream(isr);
		return doc;
	}

    /**
     * get Data using Http Post
     * @param url the original URL
     * @param contents the content data to be sent
     * @param contentType content type or not
     * @return the result of execute httpPost Data
     */
	public static URLConnection getDownloadFromPostUrl(final String url, final String contents, boolean contentType){

		URLConnection retValue = null;
		try{
			// Either flag sends the request over HTTPS with the key in the query; with neither
			// flag it goes over plain HTTP with no key added.
			if (MapUtils.mIsMapOp){
				retValue = postHttps(url + "&appKey="+ MapUtils.mApiKey, contents, contentType);
			}else if (MapUtils.mIsMapPickat){
				retValue = postHttps(url + "&bizAppId="+ MapUtils.mApiKey, contents, contentType);
			}else {
				retValue = postHttp(url, contents, contentType);
			}
		}catch(final RuntimeException e){
			throw e;
		}catch(final Exception ex){

			return null;
		}

		return retValue;
	}


	/**
	 * The cast assumes an http or https URL; a ClassCastException from any other scheme falls into
	 * the generic catch and yields null.
	 */
	public static HttpURLConnection getHttp(String url){
		HttpURLConnection retValue = null;
		try
		{
		    URL obj = new URL(url);

			retValue = (HttpURLConnection) obj.openConnection();

			retValue.setConnectTimeout(5000);
			retValue.setReadTimeout(5000);

		}
		catch(MalformedURLException e)
		{
		   return null;
		}
		catch(IOException e)
		{
			return null;
		} catch( Exception e ){
			return null;
		}
		return retValue;
	}

	public static HttpsURLConnection getHttps(String url){

		HttpsURLConnection retValue = null;

		initTlsContext();

		try
		{

		    URL obj = new URL(url);

			retValue = (HttpsURLConnection) obj.openConnection();

			retValue.setConnectTimeout(5000);
			retValue.setReadTimeout(5000);
			// Set on every call, whatever the mode flags say.
			retValue.setRequestProperty("appKey", MapUtils.mApiKey);
		}
		catch(MalformedURLException e)
		{
		   return null;
		}
		catch(IOException e)
		{
			return null;
		} catch( Exception e ){
			Log.e("SKT", e.toString());
			return null;
		}
		return retValue;
	}
	/**
	 * Writes the body as UTF-8 and returns the connection without reading the response, which the
	 * caller then reads, for example through getDocument. A null body raises a
	 * NullPointerException that the outer catch turns into null.
	 */
	public static HttpsURLConnection postHttps(String url,String body,boolean conTypeJson)
	{
		HttpsURLConnection retValue = null;
		initTlsContext();

		try
		{
		    URL obj = new URL(url);

			retValue = (HttpsURLConnection) obj.openConnection();

			retValue.setConnectTimeout(5000);
			retValue.setReadTimeout(5000);
			if( conTypeJson ){
				retValue.setRequestProperty("Content-Type", "application/json");
			}

			retValue.setRequestProperty("appKey", MapUtils.mApiKey);
			retValue.setRequestProperty("Accept", "application/xml");
			try{
				retValue.setRequestMethod("POST");
			}catch(ProtocolException e){}
			retValue.setDoInput(true);
			retValue.setDoOutput(true);

			OutputStream outputStream = null;
            // An IOException while writing the body is swallowed, so the connection is still
            // returned.
            try
            {
	            outputStream = retValue.getOutputStream();
	            outputStream.write(body.getBytes("UTF-8"));
	            outputStream.flush();
	            outputStream.close();

            }
            catch(IOException e)
            {

            }

		}
		catch(MalformedURLException e)
		{
		   return null;
		}
		catch(IOException e)
		{
			return null;
		} catch( Exception e ){
			Log.e("SKT", e.toString());
			return null;
		}
		return retValue;
	}

	/**
	 * Same steps as postHttps, but without the appKey header.
	 */
	public static HttpURLConnection postHttp(String url,String body,boolean conTypeJson){

		HttpURLConnection retValue = null;

		try
		{

		    URL obj = new URL(url);

			retValue = (HttpURLConnection) obj.openConnection();

			retValue.setConnectTimeout(5000);
			retValue.setReadTimeout(5000);
			if( conTypeJson ){
				retValue.setRequestProperty("Content-Type", "application/json");
			}

			retValue.setRequestProperty("Accept", "application/xml");

			try{
				retValue.setRequestMethod("POST");
			}catch(ProtocolException e){}
			retValue.setDoInput(true);
			retValue.setDoOutput(true);

			OutputStream outputStream = null;
            try
            {
	            outputStream = retValue.getOutputStream();
	            outputStream.write(body.getBytes("UTF-8"));
	            outputStream.flush();
	            outputStream.close();

            }
            catch(IOException e)
            {

            }

		}
		catch(MalformedURLException e)
		{  return null;}
		catch(IOException e)
		{return null;}
		catch( Exception e ){

			return null;
		}
		return retValue;
	}



	// initializes a TLS context with the default trust managers; nothing is installed globally
	private static void initTlsContext()
	{
		try{
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init( null, null, new SecureRandom());
		}catch (Exception e) {
		        // do nothing
		}

	}


	/**
	 * Searches every descendant of the element, not just its direct children, and returns the
	 * value of the first match's first child. For example, with <lat>37.5</lat> inside the element
	 * and key "lat", it returns "37.5". It returns null when nothing matches or the match has no
	 * child.
	 */
	public static String getContentFromNode(final Element Coordinate, final String sKey){
		String retValue = null;

		final NodeList PtNodeList = Coordinate.getElementsByTagName(sKey);

		if(PtNodeList.getLength()>0){
			if(PtNodeList.item(0).getFirstChild()!=null)
				retValue =  PtNodeList.item(0).getFirstChild().getNodeValue();
		}

		return retValue;
	}

}
