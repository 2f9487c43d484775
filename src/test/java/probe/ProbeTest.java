package probe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import static org.junit.Assert.assertEquals;
@RunWith(RobolectricTestRunner.class) @org.robolectric.annotation.Config(application = android.app.Application.class)
public class ProbeTest {
  @Test public void loads() {
    assertEquals("Raf", RuntimeEnvironment.getApplication().getString(com.sylera.raf.R.string.app_name));
  }
}
