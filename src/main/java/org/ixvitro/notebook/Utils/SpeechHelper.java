/*
 * Speaks text through the iFlytek speech synthesizer, which is kept in one static instance for the
 * whole process. The first call to speak creates the synthesizer and sets its engine, voice,
 * speed, pitch, volume, stream and output-file parameters. Later calls reuse the engine as it was
 * set up then, so changes made afterwards to cloudVoice or localVoice do not take effect. When
 * playback finishes without error, the listener posts message what=200 to
 * DictionaryPage.messageHandler.
 */
package org.ixvitro.notebook.Utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;
import com.iflytek.cloud.util.ResourceUtil;

import org.ixvitro.notebook.dictionary.DictionaryPage;

public final class SpeechHelper{
    private static SpeechSynthesizer synthesizer;
    /**
     * Chooses the branch in speak: "cloud" selects the network engine, and any other value selects
     * the local engine with resources from the assets.
     */
    private static String engineType="cloud";
    private static int reservedInt1=0;
    private static int reservedInt2=0;
    public static String cloudVoice="xiaoyan",localVoice="xiaoyan";
    /**
     * Only logs the init result code, where 0 means success; speak does not wait for it.
     */
    private static InitListener initListener=new InitListener(){
        @Override
        public final void onInit(int code){
            if(code!=0){
                System.out.println("初始化失败,错误码："+code);
            }else{
                System.out.println("初始化成功");
            }
        }
    };
    public static SynthesizerListener synthesizerListener=new SynthesizerListener(){
        @Override
        public final void onSpeakBegin(){
            System.out.println("开始播放");
        }

        @Override
        public final void onSpeakPaused(){
            System.out.println("暂停播放");
        }

        @Override
        public final void onSpeakResumed(){
            System.out.println("继续播放");
        }

        @Override
        public final void onBufferProgress(int percent, int beginPos, int endPos, String info){}

        @Override
        public final void onSpeakProgress(int percent, int beginPos, int endPos){}

        // Only a clean finish notifies the dictionary page, while errors are just printed, so the
        // handler never gets a message for a failed playback.
        @Override
        public final void onCompleted(SpeechError error){
            if(error==null){
                System.out.println("播放完成");
                Message message=Message.obtain();
                message.what=200;
                DictionaryPage.messageHandler.sendMessage(message);
            }else if(error!=null){
                System.out.println(error.getPlainDescription(true));
                System.out.println(error.getErrorDescription());
            }
        }

        @Override
        public final void onEvent(int eventType, int arg1, int arg2, Bundle extras){}
    };

    public static void speak(Context context,String text){
        // The utility is recreated with the app id on every call, before the synthesizer is used.
        SpeechUtility.createUtility(context,"appid="+"YOUR_IFLYTEK_APP_ID");
        if(synthesizer==null){
            synthesizer=SpeechSynthesizer.createSynthesizer(context,initListener);
            // Setting "params" to null clears any earlier parameters before the ones below are
            // applied.
            synthesizer.setParameter("params",null);
            if(engineType.equals("cloud")){
                synthesizer.setParameter("engine_type","cloud");
                synthesizer.setParameter("voice_name",cloudVoice);
            }else{
                synthesizer.setParameter("engine_type","local");
                // The local engine needs two resource paths joined by ";": the shared common.jet
                // and the voice-specific file named after localVoice.
                synthesizer.setParameter("tts_res_path",
                        (new StringBuffer()).append(ResourceUtil.generateResourcePath(
                                context,
                                ResourceUtil.RESOURCE_TYPE.assets,
                                "tts/common.jet")).append(";")
                                .append(ResourceUtil.generateResourcePath(
                                        context,
                                        ResourceUtil.RESOURCE_TYPE.assets,
                                        "tts/" + localVoice + ".jet")).toString());
                synthesizer.setParameter("voice_name",localVoice);
            }

            synthesizer.setParameter("speed","50");
            synthesizer.setParameter("pitch","50");
            synthesizer.setParameter("volume","50");
            synthesizer.setParameter("stream_type","3");
            synthesizer.setParameter("request_audio_focus","true");
            synthesizer.setParameter("audio_format","wav");
            // With audio_format wav, the spoken audio is also saved to this file on external
            // storage and overwritten on each call.
            synthesizer.setParameter("tts_audio_path",
                    Environment.getExternalStorageDirectory()+"/msc/tts.wav");
        }else{
            // Fetches the existing instance, so the parameters set on the first call stay in
            // force.
            synthesizer=SpeechSynthesizer.getSynthesizer();
        }
        // Playback is asynchronous, and progress and the end of playback arrive through
        // synthesizerListener.
        synthesizer.startSpeaking(text,synthesizerListener);
    }
}
