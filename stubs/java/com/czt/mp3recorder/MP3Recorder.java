/*
 * Stand-in for the MP3Recorder (com.czt.mp3recorder), written for this project: not the library's
 * code. The real class records the microphone into an MP3 file; this one only creates (or empties)
 * the file on start() and marks the recording as running until stop(). No sound is recorded.
 */
package com.czt.mp3recorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MP3Recorder {

    private final File mRecordFile;
    private boolean mIsRecording;

    public MP3Recorder(File recordFile) {
        mRecordFile = recordFile;
    }

    public void start() throws IOException {
        if (mIsRecording) {
            return;
        }
        new FileOutputStream(mRecordFile).close();
        mIsRecording = true;
    }

    public void stop() {
        mIsRecording = false;
    }
}
