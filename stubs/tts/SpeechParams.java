// Stand-in for the text-to-speech SDK's engine settings (package tts), which no registry serves.
package tts;

/** Settings handed to the speech engine; the stand-in keeps none. */
public class SpeechParams {
}
