/*
 * Builds a sign-up consent screen that shows terms text and asks for two check boxes before moving
 * on. onCreate inflates the layout, puts the three string fields into two scrollable TextViews
 * (service terms followed by location terms in the first, the privacy policy in the second), and
 * attaches handlers to the OK and cancel buttons. The OK handler tests checkBox1 and then
 * checkBox2, stopping with a toast at the first one left unticked, and opens join_input_view only
 * when both are ticked. The cancel handler opens MainActivity. The string fields are read once, in
 * onCreate, and the check boxes are reached from the handlers through captured local references.
 */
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
 *
 * It also holds the location-information terms in agree_text_1_2. Because it extends
 * AppCompatActivity, it must be declared in the app manifest before an Intent can start it, and it
 * needs a Theme.AppCompat-based theme or AppCompat throws IllegalStateException when the activity
 * is created. Every piece of the string is a literal, so Java joins them at compile time into one
 * constant; the "+" splits cost nothing at run time and only keep each clause on its own source
 * line. The field is neither static nor final, so each instance holds its own reference, and code
 * inside this class may reassign it. The text opens with three line breaks, which leave blank
 * space above the heading when shown as is. Tab characters indent each clause and the numbered
 * sub-items under it. The text ends without a trailing newline, so the last contact line is the
 * final line shown. Line breaks are literal "\n" characters, which a TextView renders as new lines
 * without any extra markup.
 */
public class join_agree_view extends AppCompatActivity {
    // Service terms, shown first in the terms view, before the location-information terms.
    private String agree_text_1 =
            "○ 스마트 생활관리사 서비스 이용약관 ○\n" +
            "\n" +
            "제1조 (목적)\n" +
            "\t본 약관은 회사가 제공하는 스마트 생활관리사 정보 서비스의 이용 조건과 절차, 회원과 회사의 권리와 의무를 정합니다.\n" +
            "\n" +
            "제2조 (회원의 의무)\n" +
            "\t회원은 방문 및 전화 돌봄 기록을 사실대로 입력하며, 계정을 다른 사람에게 양도하거나 빌려주지 않습니다.\n" +
            "\n" +
            "제3조 (서비스의 제공)\n" +
            "\t회사는 승인된 회원에게 돌봄 기록, 공지사항, 설문, 안전지킴이 서비스를 제공합니다.\n";


    // Terms of agreement for the location information service.
    private String agree_text_1_2 =
            "\n" +
            "\n" +
            "\n" +
            "○ 위치정보 이용 동의 약관 ○\n" +
            "\n" +
            "본 약관은 2018년 8월 1일부터 시행됩니다.\n" +
            "\n" +
            "제1조 (목적)\n" +
            "\t본 약관은 회원(스마트 생활관리사 정보 서비스약관에 동의한 자를 말합니다. 이하 \"회원\"이라고 합니다.) 이 주식회사 예시기업(이하 \"회사\"라고 합니다.)가 제공하는 스마트 생활관리사 정보 서비스 (이하 \"서비스\"라고 합니다.)를 이용함에 있어 회원의 권리 의무 및 책임사항을 규정함을 목적 으로 합니다.\n" +
            "\n" +
            "제2조 (이용약관의 효력 및 변경)\n" +
            "\t① 본 약관은 서비스를 신청한 고객 또는 개인위치정보주체가 본 약관에 동의하고 회사가 정한 소정의 절차에 따라 서비스의 이용자로 등록함으로써 효력이 발생합니다.\n" +
            "\t② 회원이 온라인 또는 모바일 어플리케이션에서 본 약관의 “동의하기”버튼을 클릭하였을 경우 본 약관의 내용을 모두 읽고 이를 충분히 이해하였으며, 그 적용에 동의한 것으로 봅니다.\n" +
            "\t③ 회사는 위치정보의 보호 및 이용 등에 관한 법률, 콘텐츠산업진흥원, 전자상거래 등 에서의 소비자보호에 관한 법률, 소비자기본법, 약관의 규제에 관한 법률 등 관련법령을 위배하지 않는 범위에서 본 약관을 개정할 수 있습니다.\n" +
            "\t④ 회사가 약관을 개정할 경우에는 기존약관과 개정약관 및 개정약관의 적용일자와 개정 사유를 명시하여 현행 약관과 함께 그 적용일 10일 전부터 적용 이후 30일까지의 기간 동안 각각 이를 서비스 홈페이지에 게시하거나 회원에게 전자적 형태(전자우편 또는 SMS)로 약관 개정 사실을 발송하여 고지합니다.\n" +
            "\t⑤ 회사가 전항에 따라 회원에게 통지하면서 공지 또는 공지•고지일로부터 개정약관 시 행일 7일 후까지 거부의사를 표시하지 아니하면 이용약관에 승인한 것으로 봅니다. 회원이 개정 약관 에 동의하지 않을 경우 회원은 이용계약을 해지할 수 있습니다.\n" +
            "\n" +
            "제3조 (관계법령의 적용)\n" +
            "\t본 약관은 신의성실의 원칙에 따라 공정하게 적용하며, 본 약관에 명시되지 아니한 사항에 대하여 는 관계법령 또는 상관례에 따릅니다.\n" +
            "\n" +
            "제4조 (서비스의 내용)\n" +
            "\t위치기반 서비스 명 및 서비스의 내용은 아래와 같습니다.\n" +
            "\t① 방문 위치  : 어르신 댁을 방문하여 방문결과를 제출할 때의 현재 위치를 제공하는 서비스\n" +
            "\t② 안전지킴이 : 이벤트 발생 위치 /\t무선호출기를 동작시켜 도움 호출을 발생시킨 현재 위치를 제공하는 서비스\n" +
            "\n" +
            "제5조 (서비스내용변경 통지 등)\n" +
            "\t① 회사가 서비스 내용을 변경하거나 종료하는 경우 회사는 회원의 등록된 연락처를 통하여 서비스 내용의 변경 사항 또는 종료를 통지할 수 있습니다.\n" +
            "\t② ①항의 경우 불특정 다수인을 상대로 통지를 함에 있어서는 웹사이트 등 기타 회사의 공지사항을 통하여 회원들에게 통지할 수 있습니다.\n" +
            "\n" +
            "제6조 (서비스이용의 제한 및 중지)\n" +
            "\t① 회사는 아래 각 호의 1에 해당하는 사유가 발생한 경우에는 회원의 서비스 이용을 제한하거나 중지시킬 수 있습니다.\n" +
            "\t   1. 회원이 회사 서비스의 운영을 고의 또는 중과실로 방해하는 경우\n" +
            "\t   2. 서비스용 설비 점검, 보수 또는 공사로 인하여 부득이한 경우\n" +
            "\t   3. 전기통신사업법에 규정된 기간통신사업자가 전기통신 서비스를 중지했을 경우\n" +
            "\t   4. 국가비상사태, 서비스 설비의 장애 또는 서비스 이용의 폭주 등으로 서비스 이용에 지장이 있을 때\n" +
            "\t   5. 기타 중대한 사유로 인하여 회사가 서비스 제공을 지속하는 것이 부적당하다 고 인정하는 경우\n" +
            "\t② 회사는 전항의 규정에 의하여 서비스 이용을 제한하거나 중지한 때에는 그 사유 및 제한기간 등을 회원에게 알려야 합니다.\n" +
            "\n" +
            "제7조 (개인위치정보의 이용 또는 제공)\n" +
            "\t① 회사는 개인위치정보를 이용하여 서비스를 제공하고자 하는 경우에는 미리 이용약관 에 명시한 후 개인위치정보주체의 동의를 얻어야 합니다.\n" +
            "\t② 회원 및 법정대리인의 권리와 그 행사방법은 제소 당시의 이용자의 주소에 의하며, 주소가 없는 경우에는 거소를 관할하는 지방법원의 전속관할로 합니다. 다만, 제소 당시 이용자의 주소 또는 거소가 분명하지 않거나 외국 거주자의 경우에는 민사소송법상의 관할법원에 제기 합니다.\n" +
            "\t③ 회사는 타사업자 또는 이용 고객과의 요금정산 및 민원처리를 위해 위치정보 이용• 제공•사실 확인자료를 자동 기록•보존하며, 해당 자료는 1년간 보관합니다.\n" +
            "\t④ 회사는 개인위치정보를 회원이 지정하는 제 3자에게 제공하는 경우에는 개인위치정보 를 수집한 당해 통신 단말장치로 매회 회원에게 제공받는 자, 제공 일시 및 제공목적을 즉시 통보합니다. 단, 아래 각 호의 1에 해당하는 경우에는 회원이 미리 특정하여 지정한 통신 단말장치 또는 전자우편주소로 통보합니다.\n" +
            "\t   1. 개인위치정보를 수집한 당해 통신단말장치가 문자, 음성 또는 영상 의 수신기능을 갖추지 아니한 경우\n" +
            "\t   2. 회원이 온라인 게시 등의 방법으로 통보할 것을 미리 요청한 경우\n" +
            "\n" +
            "제8조 (개인위치정보주체의 권리) \n" +
            "\t① 회원은 회사에 대하여 언제든지 개인위치정보를 이용한 위치기반서비스 제공 및 개인 위치정보의 제3자 제공에 대한 동의의 전부 또는 일부를 철회할 수 있습니다. 이 경우 회사는 수집한 개인위치정보 및 위치정보 이용, 제공사실 확인자료를 파기합니다.\n" +
            "\t② 회원은 회사에 대하여 언제든지 개인위치정보의 수집, 이용 또는 제공의 일시적인 중지를 요구할 수 있으며, 회사는 이를 거절할 수 없고 이를 위한 기술적 수단을 갖추고 있습니다.\n" +
            "\t③ 회원은 회사에 대하여 아래 각 호의 자료에 대한 열람 또는 고지를 요구할 수 있고, 당해 자료에 오류가 있는 경우에는 그 정정을 요구할 수 있습니다. 이 경우 회사는 정당한 사유 없이 회원의 요구를 거절할 수 없습니다.\n" +
            "\t   1. 본인에 대한 위치정보 수집, 이용, 제공사실 확인자료\n" +
            "\t   2. 본인의 개인위치정보가 위치정보의 보호 및 이용 등에 관한 법률 또 는 다른 법을 규정에 의하여 제3자에게 제공된 이유 및 내용\n" +
            "\t④ 회원은 제1항 내지 제3항의 권리행사를 위해 회사의 소정의 절차를 통해 요구할 수 있습니다.\n" +
            "\n" +
            "제9조 (위치정보관리책임자의 지정)\n" +
            "\t① 회사는 위치정보를 적절히 관리, 보호하고 개인위치정보주체의 불만을 원활히 처리할 수 있도록 실질적인 책임을 질 수 있는 지위에 있는 자를 위치정보관리책임자로 지정해 운영합니다.\n" +
            "\t② 위치정보관리책임자는 위치기반서비스를 제공하는 부서의 부서장으로서 구체적인 사항은 본 약관의 부칙에 따릅니다.\n" +
            "\n" +
            "제10조 (손해배상)\n" +
            "\t① 회사가 위치정보의 보호 및 이용 등에 관한 법률 제 15조 내지 제 26조의 규정을 위 반한 행위로 회원에게 손해가 발생한 경우 회원은 회사에 대하여 손해배상 청구를 할 수 있습니다.\n" +
            "\t② 회원이 본 약관의 규정을 위반하여 회사에 손해가 발생한 경우 회사는 회원에 대하여 손해배상을 청구할 수 있습니다.\n" +
            "\n" +
            "제11조 (면책)\n" +
            "\t① 회사는 다음 각 호의 경우로 서비스를 제공할 수 없는 경우 이로 인하여 회원에게 발생한 손해에 대해서는 책임을 부담하지 않습니다.\n" +
            "\t   1. 천재지변 또는 이에 준하는 불가항력의 상태가 있는 경우\n" +
            "\t   2. 서비스 제공을 위하여 회사와 서비스 제휴계약을 체결한 제3자의 고의적인 서비스 방해가 있는 경우\n" +
            "\t   3. 회원의 귀책사유로 서비스 이용에 장애가 있는 경우\n" +
            "\t   4. 제 1호 내지 제 3호를 제외한 기타 회사의 고의, 과실이 없는 사유로 인한 경우\n" +
            "\t② 회사는 서비스 및 서비스에 게재된 정보, 자료, 사실의 신뢰도, 정확성 등에 대해서 는 보증을 하지 않으며 이로 인해 발생한 회원의 손해에 대하여는 책임을 부담하지 아니합니다.\n" +
            "\n" +
            "제12조 (규정의 준용)\n" +
            "\t① 본 약관은 대한민국 법령에 의하여 규정되고 이행됩니다.\n" +
            "\t② 본 약관에 규정되지 않은 사항에 대해서는 관련 법령 및 상관습에 의합니다.\n" +
            "\n" +
            "제13조 (분쟁의 조정 및 기타)\n" +
            "\t회사는 위치정보와 관련된 분쟁에 대해 당사자간 협의가 이루어지지 아니하거나 협의를 할 수 없는 경우에는 위치정보의 보호 및 이용 등에 관한 법률 제28조에 의하여 방송통신위원회에 재정을 신청하거나 개인정보보호법 제40조에 따른 개인정보분쟁조정위원회에 조정을 신청할 수 있습니다.\n" +
            "\n" +
            "제14조 (회사의 연락처)\n" +
            "\t회사의 상호 및 주소 등은 다음과 같습니다.\n" +
            "\t   1. 상 호 : ㈜예시기업\n" +
            "\t   2. 대 표 자 : 홍 길동\n" +
            "\t   3. 주 소 : 서울특별시 예시구 예시로 123 예시빌딩 101호\n" +
            "\t   4. 대표전화 : 010-0000-0000";





    /**
     * Privacy policy text, the only content of the second TextView. Unlike the other two fields,
     * it ends with a lone space after its last line break, so one extra line holding a single
     * space follows the final item.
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

    /**
     * Everything happens here, once per creation of the activity. The views are looked up only
     * after the layout is set, and the buttons get their click handlers at the end of this method.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass must run first, because AppCompatActivity sets up its window and theme
        // support in its own onCreate, before any content view is attached.
        super.onCreate(savedInstanceState);
        // This must come before the findViewById calls below. Without an inflated layout they
        // return null, and the first setText would throw NullPointerException.
        setContentView(R.layout.join_agree_view_layout);

        // The ids must match TextView elements in join_agree_view_layout, or the cast fails with
        // ClassCastException. The fields and ids share names, but only the ids locate the views.
        TextView ag1 = (TextView) findViewById(R.id.agree_text_1);
        TextView ag2 = (TextView) findViewById(R.id.agree_text_2);
        // Because the fields are neither static nor final, this join is built at run time on every
        // onCreate. agree_text_1 ends with one line break and agree_text_1_2 begins with three, so
        // the last service-terms line is followed by three empty lines before the location-terms
        // heading.
        ag1.setText(agree_text_1 +  agree_text_1_2);
        // A ScrollingMovementMethod lets the user drag the text inside the TextView's own bounds.
        // Without it, lines past the view's visible height could not be reached by touch unless
        // something in the layout scrolls the view.
        ag1.setMovementMethod(new ScrollingMovementMethod());

        // The policy text is set on its own, with nothing added before or after it.
        ag2.setText(agree_text_2);
        // Each TextView needs its own ScrollingMovementMethod instance, so the second view gets a
        // new one instead of sharing the first view's.
        ag2.setMovementMethod(new ScrollingMovementMethod());

        // Both buttons are looked up in the same inflated layout. A missing id returns null, and
        // the setOnClickListener calls below would then throw.
        final Button ok = (Button) findViewById(R.id.button_ok);
        Button cancel = (Button) findViewById(R.id.button_cancel);

        // c1 and c2 are final because the anonymous listener below captures them. Java allows an
        // inner class to read a local variable only if it is final or effectively final.
        final CheckBox c1 = (CheckBox) findViewById(R.id.checkBox1);
        final CheckBox c2 = (CheckBox) findViewById(R.id.checkBox2);

        // The OK handler is the only path to join_input_view on this screen.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The order of the checks decides which message appears. If both boxes are
                // unticked, only the terms message is shown, and the privacy message appears only
                // after checkBox1 is ticked.
                if(!c1.isChecked())
                {
                    // The toast uses the application context, so it does not hold a reference to
                    // this activity. LENGTH_LONG keeps the message on screen for the longer of the
                    // two standard durations.
                    Toast.makeText(getApplicationContext(), "이용약관에 동의해야 합니다.",Toast.LENGTH_LONG).show();
                    // Returning here skips the second check and the navigation, so the user stays
                    // on this screen and can tick the box.
                    return;
                }
                // This check is reached only when checkBox1 is already ticked.
                if(!c2.isChecked())
                {
                    // The privacy-policy refusal message, shown under the same conditions as the
                    // first toast.
                    Toast.makeText(getApplicationContext(), "개인정보 취급방침에 동의해야 합니다.",Toast.LENGTH_LONG).show();
                    return;
                }

                // An explicit Intent to join_input_view with no extras. The next screen is not
                // told which boxes were ticked; it is reached only after both checks above pass.
                Intent intent= new Intent(getApplicationContext(), join_input_view.class);
                // finish() is not called after starting the next screen, so this activity is not
                // closed by this handler.
                startActivity(intent);

            }
        });

        // The cancel handler ignores the check boxes entirely, so it works whatever their state.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Intent carries no flags or extras, so this starts MainActivity the same way
                // any plain startActivity call would, without clearing any other activity.
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                // As with OK, the agreement screen is not finished here; how the back stack looks
                // afterwards depends on how MainActivity is launched.
                startActivity(intent);
            }
        });
    }
}
