// Stand-in for the speech SDK's synthesizer, hands on to Debian's espeak-ng:
// `espeak-ng -v cmn -w FILE TEXT` writes a WAV of the text to the tts_audio_path parameter.
// espeak-ng runs on its own thread; the listener hears of it on the main thread.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    private static SpeechSynthesizer synthesizer;
    private final Map<String, String> parameters = new HashMap<>();

    public static synchronized SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        synthesizer = new SpeechSynthesizer();
        listener.onInit(0);
        return synthesizer;
    }

    public static synchronized SpeechSynthesizer getSynthesizer() {
        return synthesizer;
    }

    /** "params" with null clears every parameter; another key with null removes that key. */
    public synchronized boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            parameters.clear();
        } else if (value == null) {
            parameters.remove(key);
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    public void startSpeaking(final String text, final SynthesizerListener listener) {
        final String path;
        synchronized (this) {
            path = parameters.get("tts_audio_path");
        }
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread() {
            public void run() {
                main.post(new Runnable() {
                    public void run() {
                        listener.onSpeakBegin();
                    }
                });
                final SpeechError error = speak(text == null ? "" : text, path);
                main.post(new Runnable() {
                    public void run() {
                        listener.onCompleted(error);
                    }
                });
            }
        }.start();
    }

    private static SpeechError speak(String text, String path) {
        try {
            if (path == null) {
                return new SpeechError(1, "no tts_audio_path parameter");
            }
            File file = new File(path).getAbsoluteFile();
            file.getParentFile().mkdirs();
            file.delete();
            int code = new ProcessBuilder("espeak-ng", "-v", "cmn", "-w", path, "--", text)
                    .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD)
                    .start().waitFor();
            if (code != 0) {
                return new SpeechError(code, "espeak-ng exited with " + code);
            }
            // espeak-ng exits 0 even when it cannot write the file.
            return file.isFile() ? null : new SpeechError(1, "espeak-ng wrote no " + path);
        } catch (Exception e) {
            return new SpeechError(2, "espeak-ng cannot run: " + e);
        }
    }
}
