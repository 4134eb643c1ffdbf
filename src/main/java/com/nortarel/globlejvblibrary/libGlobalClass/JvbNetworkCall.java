/*
 * Runs one HTTP GET or POST off the main thread and passes the response body, as a string, to an
 * AsyncResponse callback. Execute it with a URL, a method name and an optional third string.
 * processStart runs before the request, and processFinish receives the result or a fixed error
 * text.
 */
package com.nortarel.globlejvblibrary.libGlobalClass;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class JvbNetworkCall extends AsyncTask<String, Void, String> {
    static final String LOG_TAG="JvbNetworkCall";
    /**
     * Must be non-null, because both callbacks are invoked without a check.
     */
    public AsyncResponse delegate = null;//Call back interface

    public JvbNetworkCall(AsyncResponse asyncResponse) {
        delegate = asyncResponse;//Assigning call back interface through constructor
    }

    @Override
    protected void onPreExecute() {
        delegate.processStart();
    }

    @Override
    protected String doInBackground(String... params) {
        InputStream inputStream=null;
        // At least two parameters are required; fewer throws an out-of-bounds error on the
        // background thread.
        String url = params[0];
        String getOrPostMethod = params[1];
        String jsonData = "";
        if(params.length>2){
            jsonData=params[2];
        }
        // Only the exact string POST sends a body; any other method value is treated as GET.
        if(getOrPostMethod.equals("POST")){
            inputStream=getByPostMethod(url,jsonData);

        }else{
            inputStream=getByGetMethod(url);

        }

        // Returned when no stream was obtained, for example a GET that got a non-200 status, or
        // any connection failure.
        String result="Some Error Occure";
        if(inputStream!=null){
            result = ConvertStreamToString(inputStream);
        }
       // For a GET with a third parameter, that parameter is appended after a pipe, which lets the
       // callback receive it back. For example, body abc with tag 7 gives abc\r|7.
       if((getOrPostMethod.equals("GET")) && params.length>2){
            result=result+"|"+jsonData;
        }
        return result;
    }

    @Override
    protected void onProgressUpdate(Void... values) {
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        delegate.processFinish(s);
    }

    private InputStream getByPostMethod(String url,String data) {
        InputStream inputStream=null;
        try {

            URL url1 = new URL(url);
            HttpURLConnection httpURLConnection = (HttpURLConnection) url1.openConnection(); // Open/Create connection with Server
            httpURLConnection.setRequestMethod("POST");// Set this to POST
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(true);
            // Connects before writing; the request body is the raw data string with no content
            // type set.
            httpURLConnection.connect();

            DataOutputStream wr = new DataOutputStream(httpURLConnection
                    .getOutputStream());
            wr.writeBytes(data);
            wr.flush();
            wr.close();

            // On a non-200 status the error body is read instead, so the callback gets the
            // server's error text rather than the fixed message.
            if(httpURLConnection.getResponseCode()==200){
                inputStream = httpURLConnection.getInputStream(); // Return the STREAM and READ the doInBackground
            }else
                inputStream = httpURLConnection.getErrorStream(); // Return the STREAM and READ the doInBackground

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Log.e(LOG_TAG, "Error in Get Post Data", e);
        }
        return inputStream;
    }
    InputStream getByGetMethod(String url) {
        InputStream inputStream=null;
        try{
            URL url1 = new URL(url);
            HttpURLConnection httpURLConnection=(HttpURLConnection)url1.openConnection();

            httpURLConnection.setRequestMethod("GET");// Set this to GET
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(false);
            // Unlike POST, a non-200 GET returns null, so the caller sees the fixed error text.
            if(httpURLConnection.getResponseCode()==200){
                inputStream=httpURLConnection.getInputStream(); // Return the STREAM and READ the doInBackground.
            }else
                httpURLConnection.disconnect();
        }catch(Exception e){
            Log.e(LOG_TAG, "Error in GetData", e);
        }
        return inputStream;
    }

    String ConvertStreamToString(InputStream inputStream) {

        InputStreamReader isr = new InputStreamReader(inputStream);
        BufferedReader reader = new BufferedReader(isr);
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                // Each line ends with a carriage return in place of its original terminator, so a
                // body of a and b on two lines becomes a\rb\r.
                sb.append(line).append('\r');
            }
        } catch (IOException e) {
            Log.e(LOG_TAG, "Error in ConvertStreamToString", e);
        } catch (Exception e) {
            Log.e(LOG_TAG, "Error in ConvertStreamToString", e);
        } finally {
            try {
                // The stream is closed here whether or not reading failed.
                inputStream.close();
            } catch (IOException e) {
                Log.e(LOG_TAG, "Error in ConvertStreamToString", e);
            } catch (Exception e) {
                Log.e(LOG_TAG, "Error in ConvertStreamToString", e);
            }
        }
        return sb.toString();

    }
}
