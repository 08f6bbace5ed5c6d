/* Stand-in for the MSA OAID SDK's native library (libmsaoaidsec.so), which the app loads before
 * using the SDK. The SDK's Java stand-in does the work, so the library is empty. The build
 * compiles it for this machine into target/native. */
