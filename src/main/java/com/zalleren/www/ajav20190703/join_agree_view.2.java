package com.zalleren.www.ajav20190703;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Sign-up agreement screen: shows the terms and the privacy policy, and moves on to
 * join_input_view only after both check boxes are ticked.
 */
public class join_agree_view extends AppCompatActivity {



    /**
     * Privacy policy text shown as is in the second text view. It is kept in code rather than in
     * resources, so any change to the wording means changing this literal.
     */
    private String agree_text_2 = "(주)예시기업(이하 \"회사\" 또는 \"스마트 생활관리사 정보관리 서비스\"라고 함)는 개인정보 보호법 제30조에 따라 정보 주체인 개인 정보를 보호하고 이와 관련된 고충을 원활하게 처리할 수 있도록 하기 위하여 다음과 같은 개인정보 처리방침을 수립 및 공개합니다.\n" +
            "\n" +
            "본 개인정보취급방침은 회사가 제공하는 스마트 생활관리사 정보관리 서비스(웹과 앱 포함) 이용에 적용되며 다음과 같은 내용을 담고 있습니다.\n" +
            "\n" +
            "회사는 개인정보처리방침을 개정하는 경우 웹사이트 공지사항(또는 개별공지)을 통하여 공지할 것입니다.\n" +
            "\n" +
            "○ 본 방침은 2018년 8월 1일부터 시행됩니다.\n" +
            "\n" +
            "1. 개인정보의 처리 목적\n" +
            "\t회사는 개인정보를 다음의 목적을 위해 처리합니다. 처리한 개인정보는 다음의 목적 이외의 용도로는 사용되지 않으며 이용 목적이 변경될 경우에는 개인정보 보호법에 따라 별도의 동의를 받는 등 필요한 조치를 이행할 예정입니다.\n" +
            "\t가. 홈페이지 회원가입 및 관리\n" +
            "\t      회원 가입의사 확인, 회원제 서비스 제공에 따른 본인 식별·인증, 회원자격 유지·관리, 서비스 부정이용 방지, 각종 고지·통지, 고충처리, 분쟁 조정을 위한 기록 보존 등을 목적으로 개인정보를 처리합니다.\n" +
            "\t나. 민원사무 처리\n" +
            "\t     민원인의 신원 확인, 민원사항 확인, 처리결과 통보 등을 목적으로 개인정보를 처리합니다.\n" +
            "\t다. 재화 또는 서비스 제공\n" +
            "\t      서비스 제공, 콘텐츠 제공, 맞춤 서비스 제공, 본인인증 등을 목적으로 개인정보를 처리합니다.\n" +
            "\t라. 마케팅 및 광고에 활용\n" +
            "\t      이벤트 및 광고성 정보 제공 및 참여기회 제공, 서비스의 유효성 확인, 접속빈도 파악 또는 회원의 서비스 이용에 대한 통계 등을 목적으로 개인정보를 처리합니다.\n" +
            "\n" +
            "2. 개인정보 파일 현황\n" +
            "\t개인정보 파일명: 스마트 생활관리사 정보관리 서비스 회원 DB\n" +
            "\t가. 개인정보 항목: 로그인 아이디(ID), 이메일(E-Mail) 주소, 비밀번호, 사용자 이름, 성별, 서비스 이용 기록\n" +
            "\t나. 수집방법: 서면양식, 홈페이지, 경품행사\n" +
            "\t다. 보유근거: 소비자보호에 관한 법률 등 관계법령의 규정에 따라 보유\n" +
            "\t라. 보유기간: 3년\n" +
            "\t마. 관련법령:\n" +
            "\t   - 소비자의 불만 또는 분쟁처리에 관한 기록: 3년,\n" +
            "\t   - 신용정보의 수집/처리 및 이용 등에 관한 기록: 3년\n" +
            "\n" +
            "3. 개인정보의 처리 및 이용 기간\n" +
            "\t가. 회사는 법령에 따른 개인정보의 보유 및 이용 기간(또는 정보주체로부터 개인정보를 수집 시에 동의 받은 개인정보 보유 및 이용기간)내에서 개인정보를 보유 및 이용합니다.\n" +
            "\t나. 각각의 개인정보 보유 및 이용기간은 다음과 같습니다.\n" +
            "\t\t① 홈페이지 회원가입 및 관리와 관련한 개인정보는 수집 및 이용에 관한 동의일로부터 3년까지 위 이용목적을 위하여 보유 및 이용됩니다.\n" +
            "\t\t② 보유근거: 전자상거래 등에서의 소비자 보호에 관한 법률\n" +
            "\t\t③ 관련법령: 신용정보의 수집/처리 및 이용 등에 관한 기록: 3년\n" +
            "\n" +
            "4. 개인정보의 제3자 제공에 관한 사항\n" +
            "\t회사는 정보주체의 개인정보를 개인정보처리 목적에 명시한 범위 내에서만 처리하며 정보주체의 동의, 법률의 특별한 규정 등 개인정보 보호법 제17조 및 제18조에 해당하는 경우에만 개인정보를 제3자에게 제공합니다.\n" +
            "\n" +
            "5. 개인정보처리 위탁\n" +
            "\t가. 회사는 위탁계약 체결 시 개인정보 보호법 제25조에 따라 위탁업무 수행목적 외 개인정보 처리금지, 기술적/관리적 보호조치, 재위탁 제한, 수탁자에 대한 관리/감독, 손해배상 등 책임에 관한 사항을 계약서 등 문서에 명시하고, 수탁자가 개인정보를 안전하게 처리하는지를 감독하고 있습니다.\n" +
            "\t나. 위탁업무의 내용이나 수탁자가 변경될 경우에는 지체 없이 본 개인정보 처리방침을 통하여 공개하도록 하겠습니다.\n" +
            "\n" +
            "6. 정보주체의 권리, 의무 및 행사방법\n" +
            "\t정보주체인 이용자는 개인정보주체로서 다음과 같은 권리를 행사할 수 있습니다.\n" +
            "\t가. 정보주체는 회사에 대해 언제든지 다음 각 호의 개인정보 보호 관련 권리를 행사할 수 있습니다.\n" +
            "\t\t① 개인정보 열람요구\n" +
            "\t\t② 오류 등이 있을 경우 정정 요구\n" +
            "\t\t③ 삭제요구\n" +
            "\t\t④ 처리정지 요구\n" +
            "\t나. 제1항에 따른 권리 행사는 회사에 대해 개인정보 보호법 시행규칙에 따라 서면, 이메일(E-Mail), 팩스(FAX)등을 통하여 하실 수 있으며 회사는 이에 대해 지체 없이 조치하겠습니다.\n" +
            "\t다. 정보주체가 개인정보의 오류 등에 대한 정정 또는 삭제를 요구한 경우에는 회사는 정정 또는 삭제를 완료할 때까지 당해 개인정보를 이용하거나 제공하지 않습니다.\n" +
            "\t라. 제1항에 따른 권리 행사는 정보주체의 법정대리인이나 위임을 받은 자 등 대리인을 통하여 하실 수 있습니다. 이 경우 개인정보 보호법 시행규칙 별지 제11호 서식에 따른 위임장을 제출하셔야 합니다.\n" +
            "\n" +
            "7. 처리하는 개인정보의 항목 작성\n" +
            "\t회사는 다음의 개인정보 항목을 처리하고 있습니다.\n" +
            "\t가. 홈페이지 회원가입 및 관리\n" +
            "\t\t- 필수항목: 이름, 이메일, 비밀번호\n" +
            "\t\t- 선택항목: 자택전화번호, 성별, 휴대전화번호\n" +
            "\t나. 민원사무 처리\n" +
            "\t\t- 필수항목: 이름, 이메일, 비밀번호\n" +
            "\t\t- 선택항목: 자택전화번호, 성별, 휴대전화번호\n" +
            "\t다. 제화 또는 서비스 제공\n" +
            "\t\t- 필수항목: 이름, 이메일, 비밀번호\n" +
            "\t라. 마케팅 및 광고에의 활용\n" +
            "\t\t- 필수항목: 이메일, 서비스 이용 기록\n" +
            "\n" +
            "8. 개인정보의 파기\n" +
            "\t가. 회사는 개인정보 보유기간의 경과 또는 개인정보 이용 및 처리목적이 달성된 경우에는 지체 없이 해당 개인정보를 파기합니다.\n" +
            "\t나. 정보주체로부터 동의 받은 개인정보 보유기간이 경과하거나 처리목적이 달성되었음에도 불구하고 다른 법령에 따라 개인정보를 계속 보존하여야 하는 경우에는 해당 개인정보를 별도의 데이터베이스(DB)로 옮기거나 보관장소를 달리하여 보존합니다.\n" +
            "\t다. 파기의 절차, 기한 및 방법은 다음과 같습니다.\n" +
            "\t\t- 파기절차: 이용자가 입력한 정보는 별도의 DB에 옮겨져 내부 방침 및 기타 관련 법령에 따라 일정기간 저장된 후 혹은 즉시 파기됩니다. 이 때, DB로 옮겨진 개인정보는 법률에 의한 경우가 아니고서는 다른 목적으로 이용되지 않습니다.\n" +
            "\t\t- 파기기한: 이용자의 개인정보는 개인정보의 보유기간이 경과된 경우에는 보유기간의 종료일로부터 5일 이내에, 개인정보의 처리 목적 달성, 해당 서비스의 폐지, 사업의 종료 등 그 개인정보가 불필요하게 되었을 때에는 개인정보의 처리 및 이용이 불필요한 것으로 인정되는 날로부터 5일 이내에 그 개인정보를 파기합니다.\n" +
            "\t\t- 파기방법: 전자적 파일 형태의 정보는 기록을 재생할 수 없도록 로우레벨포멧(Low Level Format) 등의 기술적인 방법을 이용하여 파기하며 종이 문서에 기록 및 저장된 개인정보는 분쇄기로 분쇄해서 파기합니다.\n" +
            "\n" +
            "9. 개인정보의 안전성 확보 조치\n" +
            "\t회사는 개인정보보호법에 따라 다음과 같이 안전성 확보에 필요한 기술적/관리적 및 물리적 조치를 하고 있습니다.\n" +
            "\t가. 개인정보 취급 직원의 최소화 및 교육: 개인정보를 취급하는 직원을 지정하고 담당자에 한정시켜 최소화하여 개인정보를 관리하는 대책을 시행하고 있습니다.\n" +
            "\t나. 정기적인 자체 감사 실시: 개인정보 취급 관련 안정성 확보를 위해 정기적(분기 1회)으로 자체 감사를 실시하고 있습니다.\n" +
            "\t다. 내부관리계획의 수립 및 시행: 개인정보의 안전한 처리를 위하여 내부관리계획을 수립하고 시행하고 있습니다.\n" +
            "\t라. 개인정보의 암호화: 이용자의 개인정보는 비밀번호는 암호화 되어 저장 및 관리되고 있어, 본인만이 알 수 있으며 중요한 데이터는 파일 및 전송 데이터를 암호화 하거나 파일 잠금 기능을 사용하는 등의 별도 보안기능을 사용하고 있습니다.\n" +
            "\t마. 해킹 등에 대비한 기술적 대책: 해킹이나 컴퓨터 바이러스 등에 의한 개인정보 유출 및 훼손을 막기 위하여 보안프로그램을 설치하고 주기적인 갱신 및 점검을 하며 외부로부터 접근이 통제된 구역에 시스템을 설치하고 기술적/물리적으로 감시 및 차단하고 있습니다.\n" +
            "\t바. 개인정보에 대한 접근 제한: 개인정보를 처리하는 데이터베이스시스템에 대한 접근권한의 부여, 변경, 말소를 통하여 개인정보에 대한 접근통제를 위하여 필요한 조치를 하고 있으며 침입차단시스템을 이용하여 외부로부터의 무단 접근을 통제하고 있습니다.\n" +
            "\t사. 접속기록의 보관 및 위변조 방지: 개인정보처리시스템에 접속한 기록을 최소 6개월 이상 보관, 관리하고 있으며, 접속 기록이 위변조 및 도난, 분실되지 않도록 보안기능 사용하고 있습니다.\n" +
            "\t마. 비인가자에 대한 출입 통제: 개인정보를 보관하고 있는 물리적 보관 장소를 별도로 두고 이에 대해 출입통제 절차를 수립, 운영하고 있습니다.\n" +
            "\n" +
            "10. 개인정보 보호책임자\n" +
            "\t가. 회사는 개인정보 처리에 관한 업무를 총괄해서 책임지고, 개인정보 처리와 관련한 정보주체의 불만처리 및 피해구제 등을 위하여 아래와 같이 개인정보 보호책임자를 지정하고 있습니다.\n" +
            "\t\t- 개인정보 보호책임자\n" +
            "\t\t성명: 홍길동\n" +
            "\t\t직책: CEO\n" +
            "\t\t연락처: privacy@company.example\n" +
            "\t나. 정보주체께서는 회사의 서비스를 이용하시면서 발생한 모든 개인정보 보호 관련 문의, 불만처리, 피해구제 등에 관한 사항을 개인정보 보호책임자 및 담당부서로 문의하실 수 있습니다. 정보주체의 문의에 대해 지체 없이 답변 및 처리해드릴 것입니다.\n" +
            "\n" +
            "11. 권익침해 구제방법\n" +
            "\t정보주체는 아래의 기관에 대해 개인정보 침해에 대한 피해구제, 상담 등을 문의하실 수 있습니다.\n" +
            "\t아래의 기관은 회사와는 별개의 기관으로서, 회사의 자체적인 개인정보 불만처리, 피해구제 결과에 만족하지 못하시거나 보다 자세한 도움이 필요하시면 문의하여 주시기 바랍니다.\n" +
            "\t가. 개인정보 침해신고센터 (한국인터넷진흥원 운영)\n" +
            "\t\t- 소관업무: 개인정보 침해사실 신고, 상담 신청\n" +
            "\t\t- 홈페이지: privacy.kisa.or.kr\n" +
            "\t\t- 전화: (국번없이) 118\n" +
            "\t나. 개인정보 분쟁조정위원회 (한국인터넷진흥원 운영)\n" +
            "\t\t- 소관업무: 개인정보 분쟁조정신청, 집단분쟁조정 (민사적 해결)\n" +
            "\t\t- 홈페이지: privacy.kisa.or.kr\n" +
            "\t\t- 전화: (국번없이) 118\n" +
            "\t다. 대검찰청 사이버범죄수사단:\n" +
            "\t\t02-3480-3573 (www.spo.go.kr)\n" +
            "\t라. 경찰청 사이버테러대응센터:\n" +
            "\t\t1566-0112 (www.netan.go.kr)\n" +
            "\n" +
            "12. 개인정보 처리방침 변경\n" +
            "\t가. 이 개인정보처리방침은 시행일로부터 적용되며, 법령 및 방침에 따른 변경내용의 추가, 삭제 및 정정이 있는 경우에는 변경사항의 시행 7일 전부터 공지사항을 통하여 고지할 것입니다.\n" +
            "\t나. 이전의 개인정보 취급방침 내용은 이전 개인정보 취급방침에서 확인할 수 있습니다.\n" +
            " ";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every view looked up below must exist in this layout. findViewById returns null for a
        // missing id, and the first call on that view would then throw.
        setContentView(R.layout.join_agree_view_layout);

        TextView ag1 = (TextView) findViewById(R.id.agree_text_1);
        TextView ag2 = (TextView) findViewById(R.id.agree_text_2);
        // The two strings are joined with no separator, so any line break between the parts has to
        // be at the end of the first string or the start of the second.
        ag1.setText(agree_text_1 +  agree_text_1_2);
        // Lets the text view scroll its own long content when the layout limits its height.
        // Without it, text past the visible area cannot be reached.
        ag1.setMovementMethod(new ScrollingMovementMethod());

        ag2.setText(agree_text_2);
        ag2.setMovementMethod(new ScrollingMovementMethod());

        final Button ok = (Button) findViewById(R.id.button_ok);
        Button cancel = (Button) findViewById(R.id.button_cancel);

        // c1 is the terms box and c2 is the privacy box. Both are final so the click listener
        // below can capture them.
        final CheckBox c1 = (CheckBox) findViewById(R.id.checkBox1);
        final CheckBox c2 = (CheckBox) findViewById(R.id.checkBox2);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The checks run in order and each one returns early. If neither box is ticked,
                // only the terms message appears; the privacy message shows once the first box is
                // ticked.
                if(!c1.isChecked())
                {
                    Toast.makeText(getApplicationContext(), "이용약관에 동의해야 합니다.",Toast.LENGTH_LONG).show();
                    return;
                }
                if(!c2.isChecked())
                {
                    Toast.makeText(getApplicationContext(), "개인정보 취급방침에 동의해야 합니다.",Toast.LENGTH_LONG).show();
                    return;
                }

                // Reached only when both boxes are checked. This screen is not finished, so Back
                // from the input screen returns here with the boxes still set.
                Intent intent= new Intent(getApplicationContext(), join_input_view.class);
                startActivity(intent);

            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a new MainActivity instead of closing this screen. No intent flags are
                // set and finish() is not called, so this screen stays on the back stack under the
                // new one.
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
            }
        });
    }
}
