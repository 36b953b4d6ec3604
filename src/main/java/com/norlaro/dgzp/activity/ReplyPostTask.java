/*
 * Posts a reply to a discussion in the background and reports the outcome on DiscussDetail.
 * onPreExecute shows a spinner that cannot be cancelled. doInBackground sends a multipart POST
 * with the reply text, the discussion id and the stored cookie. onPostExecute parses the JSON
 * reply and shows its "msg" as a toast. On success it clears the input, hides the keyboard and
 * reloads the comments. The background step reads detail.replyEdit directly, and onReplyResult
 * relies on the dialog that onPreExecute created.
 */
package com.norlaro.dgzp.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.norlaro.dgzp.util.AuthPrefs;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HTTP;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

 class ReplyPostTask extends AsyncTask<Void, Integer,String> {  
        private ProgressDialog progressDialog;  
        /**
         * Target URL from the constructor; the request is sent to it exactly as given.
         */
        String url=null;
        final DiscussDetail detail;
        public ReplyPostTask(DiscussDetail detail,String url){  
        	this.detail = detail;
			this.url=url;      
        }  
          
        //后台运行的子线程  
        @Override  
        protected String doInBackground(Void... params)  
        {  
            // Runs on the worker thread; the returned string, or null, goes to onPostExecute.
            return postReply(params);  
        }
        
        // 向服务器上传数据
        protected String postReply(Void... params){
                   //HTTP POST请求
                   String strResult = null;
                   // Any exception in this block, whether network, encoding or I/O, is logged and
                   // leaves strResult null, which onReplyResult treats as no result.
                   try {    @SuppressWarnings("deprecation")
                       HttpClient httpclient = new DefaultHttpClient(); 
                       HttpContext httpContext = new BasicHttpContext();
                       
                       
                       
                       HttpPost httpRequest = new HttpPost(url);
                       ContentType contentType = ContentType.create(
                           			HTTP.PLAIN_TEXT_TYPE, "UTF-8");
                       MultipartEntity multipartEntity = new MultipartEntity();
                       
                       // The content part is added only for non-empty text, so an empty box posts
                       // just the id.
                       if (!detail.replyEdit.getText().toString().equals("")){
           				multipartEntity.addPart("content", new StringBody(detail.replyEdit.getText().toString(),contentType));
           			} 
                       // discussId becomes text by string concatenation and is sent without the
                       // explicit UTF-8 plain-text type used for content.
                       multipartEntity.addPart("id", new StringBody(""+detail.discussId));
                       
                       String cookie = AuthPrefs.getCookie(detail.getApplicationContext());
               		// The Cookie header is set only when a stored cookie exists; getCookie must
               		// not return null here.
               		if(!cookie.isEmpty()){
               			httpRequest.setHeader("Cookie", cookie);
               		};
                    
                       httpRequest.setEntity(multipartEntity);
                       HttpResponse httpResponse = httpclient.execute(httpRequest,httpContext);
                       
                       System.out.println("状态吗====="+httpResponse.getStatusLine().getStatusCode());
                       // Only status 200 yields a body; any other code is logged and null is
                       // returned.
                       if( httpResponse.getStatusLine().getStatusCode() == 200){  
                           strResult = EntityUtils.toString(httpResponse.getEntity());
                       }else{
                           Log.e("serviceError", "the service is error!");
                       }  
                   } catch (Exception e) {    
                       Log.e(e.getClass().getName(), e.getMessage(), e);
                   }
				return strResult;
        }
        
        
        //更新数据结果到UI
        protected void onReplyResult(String result){            
        	// The dialog is dismissed first so it closes even when parsing fails.
        	progressDialog.dismiss();
        	Boolean res;
        	String msg;
        	JSONObject jsonObject;
            try {  
                // A null result shows no toast at all; the dialog simply closes.
                if (result != null) {  
                    jsonObject = new JSONObject(result);  
                    // getBoolean and getString throw when "result" or "msg" is missing, which
                    // lands in the catch and shows the generic failure toast.
                    res = jsonObject.getBoolean("result");  
                    msg = jsonObject.getString("msg"); 
                    Toast.makeText(detail.getApplicationContext(), msg,
        					   Toast.LENGTH_LONG).show();
                    // A false result still shows msg but keeps the typed text and the comment list
                    // as they are.
                    if (res){
        				// we should clear the comment box. 
        				detail.replyEdit.setText("");
        				detail.replyEdit.clearFocus();
        				// The keyboard is hidden using the edit field's window token after its
        				// focus is cleared.
        				InputMethodManager imm = (InputMethodManager) detail.getSystemService(Context.INPUT_METHOD_SERVICE);
        				imm.hideSoftInputFromWindow(detail.replyEdit.getWindowToken(), 0);
        				// we should reload the all comments.
        				detail.loadComments();
        			}
                } 
            } catch (Exception e) {  
            	Toast.makeText(detail.getApplicationContext(), "发布失败", Toast.LENGTH_LONG)
 				   .show();
                Log.e(e.getClass().getName(), e.getMessage(), e);  
            }  
        }  
          
        //更新进度条  
        protected void  updateProgress(Integer... progresses){  
            // Only the first reported value is applied; any further values in the array are
            // ignored.
            progressDialog.setProgress(progresses[0]);  
        }  
          
        //将提交前的状态设为正在运行,更新UI  
        @Override  
        protected void onPreExecute() {  
            progressDialog= new ProgressDialog(detail); 
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);  
            progressDialog.setMessage("提交中....");  
            // Not cancelable, so the user waits until onReplyResult dismisses it.
            progressDialog.setCancelable(false);  
            progressDialog.show();  
        }  
          
        //由后台任务开始则更新进度状态  
        @Override  
        protected void onProgressUpdate(Integer... progresses) {  
            updateProgress(progresses);  
          
        }  
          
        //任务完成后显示内容并关闭进度提示条  
        @Override  
        protected void onPostExecute(String result) {  
            onReplyResult(result);  
        }  
    }
