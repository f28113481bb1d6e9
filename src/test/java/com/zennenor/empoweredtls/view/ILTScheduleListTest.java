/*
 * Robolectric tests walk the classroom attendance flow with dashboard type 2. The flow signs in,
 * waits for the dashboard fragment's mobilePermissions list, taps the attendance tile and opens
 * the course row. It then picks a schedule's day in AttendanceScheduleDialog, starts
 * QRCodeScanActivity and feeds its QRCodeScanDialog a synthetic camera frame. The helpers chain in
 * that order: daysOf feeds scanner, and scanner's running camera is what show writes to. setUp
 * sets the static DashboardConfig.dashboardType and tearDown sets it back to 1, because the value
 * outlives a single test.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.dialog.AttendanceScheduleDialog;
import com.zennenor.empoweredtls.dialog.QRCodeScanDialog;
import com.zennenor.empoweredtls.model.ModelSchedule;
import com.zennenor.empoweredtls.utils.DashboardConfig;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * Classroom attendance from the dashboard's attendance tile to the scanner. Robolectric's camera
 * shows no picture: the test stands in for it, handing the preview callback the NV21 frame a
 * camera would read, with a QR code the test draws (the participant bob's, as QRCodeDialog makes it).
 */
@RunWith(RobolectricTestRunner.class)
public class ILTScheduleListTest {

    /**
     * The JSON a participant's QR code carries. The scanner must parse it to fill the name and
     * email in dataLayout.
     */
    private static final String BOB_QR = "{\"Id\":1003,\"UserId\":\"bob\",\"UserName\":\"Bob Mathew\",\"UserEmail\":\"Ym9iQHNhbXBsZW9yZy5leGFtcGxl\"}";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        UserSession.loginResponse = null;
        // Sign-in must land on UjjivanDashboardActivity, which daysOf casts the result to.
        DashboardConfig.dashboardType = 2;
    }

    @After
    public void tearDown() {
        DashboardConfig.dashboardType = 1;
        AppHost.stopServer();
    }

    /** Signs alice in, taps the attendance tile, opens course 105 and a schedule's attendance days. */
    private AttendanceScheduleDialog daysOf(int scheduleRow) {
        UjjivanDashboardActivity home = (UjjivanDashboardActivity) AppHost.signIn("alice", "Alice@123", "sampleorg");
        // Lets the sign-in's queued work run before the container fragment is looked up.
        AppHost.idle(20);
        Fragment dashboard = home.getSupportFragmentManager().findFragmentById(R.id.container);
        // The field is private, so it is read by reflection. The tile is tapped only after the
        // list is non-empty.
        AppHost.waitFor(() -> !((List<?>) ReflectionHelpers.getField(dashboard, "mobilePermissions")).isEmpty());
        dashboard.getView().findViewById(R.id.cardAttendance).performClick();
        // Opens the activity that the tile click started.
        Activity list = AppHost.follow();
        RecyclerView recycler = list.findViewById(R.id.recyclerILT);
        // The adapter is set only once the course list has loaded.
        AppHost.waitFor(() -> recycler.getAdapter() != null);
        assertEquals("[Branch Operations, 105, Branch operations workshop]", AppHost.visibleTexts(row(recycler, 0)).toString());
        row(recycler, 0).findViewById(R.id.goButton).performClick();
        assertEquals("[CR-52, Chennai, 10:00 - 16:00, 4 Lake View, Chennai, Mark attendance]", AppHost.visibleTexts(row(recycler, 1)).toString());
        // scanner expects row 0 to lead to schedule 51 and row 1 to schedule 52.
        row(recycler, scheduleRow).findViewById(R.id.btnMarkAttendance).performClick();
        AttendanceScheduleDialog dialog = (AttendanceScheduleDialog) ShadowDialog.getLatestDialog();
        // The days load in the background, so the dialog is returned only after its progress view
        // hides.
        AppHost.waitFor(() -> dialog.findViewById(R.id.progressAttendance).getVisibility() == View.GONE);
        return dialog;
    }

    private static View row(RecyclerView recycler, int position) {
        // A RecyclerView creates child views only in a layout pass. Width is measured at exactly
        // 1000, and height is left unspecified by the zero spec. The layout then gives 1000 by
        // 2000 pixels, enough room for the rows the tests read. Without this, getChildAt returns
        // null.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        recycler.layout(0, 0, 1000, 2000);
        return recycler.getChildAt(position);
    }

    private static View day(AttendanceScheduleDialog dialog, int position) {
        ListView days = dialog.findViewById(R.id.attendanceDaysList);
        return days.getAdapter().getView(position, null, days);
    }

    /** Picks the schedule's first day, scans, and returns the scanner with its camera running. */
    private QRCodeScanDialog scanner(int scheduleRow) {
        AttendanceScheduleDialog dialog = daysOf(scheduleRow);
        // Scanning needs a picked day, so the first day is chosen before btnScan.
        day(dialog, 0).findViewById(R.id.radioOptionAttendanceDay).performClick();
        dialog.findViewById(R.id.btnScan).performClick();
        Intent scan = AppHost.nextStarted();
        assertEquals(QRCodeScanActivity.class.getName(), scan.getComponent().getClassName());
        // The schedule travels to the scanner as a serializable ModelSchedule extra.
        assertEquals(scheduleRow == 0 ? 51 : 52, ((ModelSchedule) scan.getSerializableExtra("modelSchedule")).getScheduleID());
        // The permission is granted before launch, so the activity can open the camera and show
        // the scanner dialog.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        AppHost.launch(scan);
        QRCodeScanDialog scanner = (QRCodeScanDialog) ShadowDialog.getLatestDialog();
        SurfaceView view = scanner.findViewById(R.id.cameraView);
        // Calls surfaceCreated on every callback the dialog registered, as a real surface would.
        // This is what gets the dialog's camera running for show.
        for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(view.getHolder());
        }
        return scanner;
    }

    /** The camera reads a frame showing the QR code of the text. */
    private static void show(QRCodeScanDialog scanner, String text) throws Exception {
        Camera camera = ReflectionHelpers.getField(scanner, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The code is drawn as a square as tall as the preview, and the loop below writes only the
        // first height columns. The preview therefore needs a width at least its height.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.height, size.height);
        // NV21 holds a full-size luma plane followed by interleaved chroma at half that size. A
        // 640 by 480 preview takes 307200 plus 153600, so 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // Starts every byte at 255, a white background in the luma plane.
        java.util.Arrays.fill(frame, (byte) 255);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.height; x++) {
                // Luma byte for pixel (x, y) sits at y times width plus x. Set modules become
                // black (0) and the rest stay white.
                frame[y * size.width + x] = code.get(x, y) ? 0 : (byte) 255;
            }
        }
        // Hands the frame to the preview callback the dialog registered, as a camera delivering a
        // frame would.
        shadowOf(camera).invokePreviewCallback(frame);
    }

    private static boolean shown(QRCodeScanDialog scanner, int id) {
        return scanner.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void marksAScannedParticipantPresent() throws Exception {
        QRCodeScanDialog scanner = scanner(0);
        show(scanner, BOB_QR);
        assertEquals("[Bob Mathew, bob@sampleorg.example, Cancel, OK]", AppHost.visibleTexts(scanner.findViewById(R.id.dataLayout)).toString());
        scanner.findViewById(R.id.btnOK).performClick();
        // Marking goes to the server, so the test waits for the success layout.
        AppHost.waitFor(() -> shown(scanner, R.id.successLayout));
        assertFalse(shown(scanner, R.id.failLayout));
    }

    @Test
    public void aSecondMarkOfTheDayFailsAndAWrongCodeIsToldApart() throws Exception {
        QRCodeScanDialog scanner = scanner(0);
        show(scanner, BOB_QR);
        scanner.findViewById(R.id.btnOK).performClick();
        AppHost.waitFor(() -> shown(scanner, R.id.successLayout));

        // btnScanAgain returns the dialog to scanning, so the same camera takes the next frame.
        scanner.findViewById(R.id.btnScanAgain).performClick();
        show(scanner, BOB_QR);
        scanner.findViewById(R.id.btnOK).performClick();
        // The server refuses a second mark of the same participant on the same day. The refusal
        // shows both as the fail layout and as a toast.
        AppHost.waitFor(() -> shown(scanner, R.id.failLayout));
        assertEquals("Attendance is already marked for this day", ShadowToast.getTextOfLatestToast());

        scanner.findViewById(R.id.btnScanAgain).performClick();
        // A code that is not a participant's JSON shows the wrong-code layout and never fills
        // dataLayout.
        show(scanner, "https://example.org/not-a-participant");
        assertEquals(true, shown(scanner, R.id.wrongQRLayout));
        assertFalse(shown(scanner, R.id.dataLayout));
    }

    @Test
    public void aHolidayCannotBePickedAndScanNeedsADay() {
        AttendanceScheduleDialog dialog = daysOf(1);
        RadioButton holiday = day(dialog, 1).findViewById(R.id.radioOptionAttendanceDay);
        assertEquals("14 Apr 2026, 10:00 AM (Holiday)", holiday.getText().toString());
        // Holiday days are listed but disabled, while a working day stays selectable.
        assertFalse(holiday.isEnabled());
        assertEquals(true, ((RadioButton) day(dialog, 0).findViewById(R.id.radioOptionAttendanceDay)).isEnabled());

        dialog.findViewById(R.id.btnScan).performClick();
        // Scanning with no day picked only toasts; the assertion after it checks that no activity
        // was started.
        assertEquals(app.getString(R.string.err_msg_select_attend_date), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(app).peekNextStartedActivity());
    }
}
